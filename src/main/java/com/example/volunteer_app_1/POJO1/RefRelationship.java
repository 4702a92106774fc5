package com.example.volunteer_app_1.POJO1;

/**
 * A member's relationship to the head of family, e.g. "SELF", as the rice card list sends it.
 */
public class RefRelationship {
    private String name;

    public String getName() {
        return name;
    }
}
