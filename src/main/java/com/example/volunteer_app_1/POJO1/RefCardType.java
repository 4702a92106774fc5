package com.example.volunteer_app_1.POJO1;

/**
 * A rice card's type as the rice card list sends it; no screen reads its fields.
 */
public class RefCardType {
}
