package com.example.volunteer_app_1;

/**
 * Pair of gender and relationship text, set in the constructor and exposed through getters only.
 */
public class POJO_G_RS {

    String Gender_t;

    String RelationShip_t;

    public POJO_G_RS(String gender_t, String relationShip_t) {
        Gender_t = gender_t;
        RelationShip_t = relationShip_t;
    }

    public String getGender_t() {
        return Gender_t;
    }

    public String getRelationShip_t() {
        return RelationShip_t;
    }
}
