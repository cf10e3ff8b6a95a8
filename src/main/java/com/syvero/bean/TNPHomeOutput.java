package com.syvero.bean;

import java.util.List;

/**
 * A village's home page: its posts, how many there are, and how many neighbours live there.
 */
public class TNPHomeOutput {
    public List<Post> posts;
    public int postCount;
    public int personCount;

    public static class Post {
        public String id;
        public String title;
        public String userName;
    }
}
