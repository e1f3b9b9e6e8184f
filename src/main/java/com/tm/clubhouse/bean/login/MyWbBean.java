/*
 * Holds a long id, a name, an image url and a gender string. The long type keeps ids beyond the
 * int range intact.
 */
package com.tm.clubhouse.bean.login;

public class MyWbBean {

    private long id;
    private String name;
    private String profile_image_url;
    private String gender; //m男 f女

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getGender() {
        return gender;
    }
}
