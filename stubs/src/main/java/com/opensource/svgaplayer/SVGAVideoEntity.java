// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: a loaded animation file, kept undecoded.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
