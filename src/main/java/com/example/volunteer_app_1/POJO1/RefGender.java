package com.example.volunteer_app_1.POJO1;

/**
 * A member's gender as the rice card list sends it; no screen reads its fields.
 */
public class RefGender {
}
