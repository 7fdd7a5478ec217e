package com.facebook.model;

/**
 * Stand-in for the Facebook SDK 3 user that /me answers: the account signed in on the device.
 */
public class GraphUser {

    private final String name;
    private final String firstName;

    /**
     * The SDK's GraphUser is an interface, without constructors.
     */
    public GraphUser(String name, String firstName) {
        this.name = name;
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }
}
