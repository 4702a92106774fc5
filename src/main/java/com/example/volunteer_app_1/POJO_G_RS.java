package com.example.volunteer_app_1;

import java.util.Objects;

/**
 * Pair of gender and relationship text, set in the constructor and exposed through getters only.
 * Two pairs with the same texts are equal, so a list can remove one by value.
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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof POJO_G_RS)) {
            return false;
        }
        POJO_G_RS other = (POJO_G_RS) o;
        return Objects.equals(Gender_t, other.Gender_t) && Objects.equals(RelationShip_t, other.RelationShip_t);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Gender_t, RelationShip_t);
    }
}
