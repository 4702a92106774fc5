/*
 * Holds three strings, rs_code, gender_type_gt_type_id and rs_name_en, that are set only in the
 * constructor and read through getters; there are no setters.
 */
package com.example.volunteer_app_1;

public class LocalDB {


    private String rs_code;
    private String gender_type_gt_type_id;
    private String rs_name_en;



    public String getRs_code() {
        return rs_code;
    }


    public String getGender_type_gt_type_id() {
        return gender_type_gt_type_id;
    }

    public String getRs_name_en() {
        return rs_name_en;
    }



    public LocalDB(String rs_code, String gender_type_gt_type_id, String rs_name_en ) {
        this.rs_code = rs_code;
        this.gender_type_gt_type_id = gender_type_gt_type_id;
        this.rs_name_en = rs_name_en;
    }


}
