/*
 * Holds an md_code and md_residential_status pair of strings, set only through the constructor and
 * read through getters.
 */
package com.example.volunteer_app_1;

public class LocalDB_Migrant_Declaration_dropdown {


    private String md_code;
    private String md_residential_status;



    public String getMd_code() {
        return md_code;
    }


    public String getMd_residential_status() {
        return md_residential_status;
    }

    public LocalDB_Migrant_Declaration_dropdown(String md_code, String md_residential_status ) {
        this.md_code = md_code;
        this.md_residential_status = md_residential_status;
    }


}
