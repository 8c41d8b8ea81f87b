/*
 * Stand-in for the ad exchange's creative content: texts, images and video.
 */
package com.we.modoo.admodel;

import java.io.Serializable;
import java.util.List;

public class AdContent implements Serializable {
    public String title;
    public String description;
    public VideoContent video;
    public List<Image> images;

    public static class Image implements Serializable {
        public String url;
    }
}
