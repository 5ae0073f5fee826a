package com.tordeno.android.golfer.groups.models;

import java.util.ArrayList;

/**
 * A social group the golfer belongs to, with its messages.
 */
public class SocialGroup {
    public int socialGroupId;
    public String name;
    public ArrayList<Message> messages;

    public static class Message {
        public String sender;
        public String text;
    }
}
