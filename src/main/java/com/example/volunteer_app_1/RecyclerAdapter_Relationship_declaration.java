/*
 * Shows one card per household member with the member's name, gender and a spinner of
 * relationships, and writes each spinner choice back into the member list. Each row's gender id
 * picks one of three fixed option sets built in the constructor: male options for id 1, female
 * options for id 2 and a single placeholder for id 3. Selection listeners are attached during
 * binding. They use rowRelationShip to find the pair a row added before, so that pojo_g_rs keeps
 * one gender and relationship pair per row. Each male or female selection also updates the
 * member's Relationship and stores the relationship name in shared preferences.
 */
package com.example.volunteer_app_1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volunteer_app_1.POJO1.ApplicationMemberDetails;
import com.example.volunteer_app_1.POJO1.Relationship;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter_Relationship_declaration extends RecyclerView.Adapter<RecyclerAdapter_Relationship_declaration.MyviewHolder> {

    /**
     * Within this class it is changed only by the selection listeners and the gender id 3 branch
     * of onBindViewHolder; callers read it through getPojo_g_rs.
     */
    public List<POJO_G_RS> pojo_g_rs = new ArrayList<>();
    List<String> sGender = new ArrayList<>();
    List<String> sRelationShip = new ArrayList<>();
    // The relationship each row last recorded in pojo_g_rs, by adapter position.
    SparseArray<String> rowRelationShip = new SparseArray<>();
    Context context;
    String t_Gender,t_RelationShip;
    ArrayList<String>arrayList = new ArrayList();
    ArrayList<String> maleRelationships = new ArrayList<>();
    ArrayList<String> maleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationshipCodes = new ArrayList<>();
    ArrayList<String> femaleRelationships = new ArrayList<>();
    ArrayList<String> emptyarray = new ArrayList<>();
    String Localname,Localname2;
    String previousRelationShip="";
    int maleRelationshipIndex,femaleRelationshipIndex;
    private static final String SHARED_PREF_NAME = "mypref";
    private static final String KEY_NAME = "name";
    private static final String KEY_NAME_2 = "name2";
    private static final String KEY_VALUE_CODE = "coursecode";
    private static final String KEY_VALUE_2_CODE = "coursecode2";
    /**
     * Option tables for male and female members. An entry's position equals its spinner position,
     * and both the name-to-index lookup in onBindViewHolder and the code lookup in the listeners
     * depend on that.
     */
    List<LocalDB> localDBList,localDBList2;

    /**
     * Assigned when a view holder is created, so it is already set before any spinner listener can
     * run.
     */
    private SharedPreferences sharedPreferences;
    String genderId,lastBoundMemberName,femaleRelationshipName,memberRelationshipName,selectedMemberRelationship;
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
   ArrayList<String> arrayListValue = new ArrayList<>();
    ArrayList<String> arrayListValue2 = new ArrayList<>();
    ArrayList<String> arrayListName = new ArrayList<>();
    ArrayList<String> arrayListName2 = new ArrayList<>();
    String value,value2,maleRelationshipName,chosenFemaleRelationship,selectedMemberName;
    List<ApplicationMemberDetails> attendanceList;
    ArrayAdapter<String> maleRelationshipAdapter,femaleRelationshipAdapter,emptyAdapter;
     /**
      * Builds the three spinner adapters once, and every bound row shares them. attendanceList is
      * kept by reference, so edits made by the listeners land in the caller's list.
      */
     public RecyclerAdapter_Relationship_declaration(Context context,  List<ApplicationMemberDetails> attendanceList) {
        this.context = context;
        this.attendanceList = attendanceList;

        // relationship options for male members (gender id 1)
        localDBList=new ArrayList<>();
        localDBList.add(new LocalDB("1", "1","SELF"));
        localDBList.add(new LocalDB("5", "1","FATHER"));
        localDBList.add(new LocalDB("7", "1","HUSBAND"));
        localDBList.add(new LocalDB("8", "1","SON"));
        localDBList.add(new LocalDB("18", "1","FATHER IN LAW"));
        localDBList.add(new LocalDB("34", "1","GRAND SON"));
        localDBList.add(new LocalDB("49", "1","SON IN LAW"));
        localDBList.add(new LocalDB("51", "1","OTHERS"));
        localDBList.add(new LocalDB("66", "1","Grand Father"));
        // maleRelationships holds the names and maleRelationshipCodes the codes, index for index,
        // so a spinner position maps directly to its code.
        for(int i=0; i<localDBList.size(); i++) {
            LocalDB localDB = localDBList.get(i);

            String Name = localDB.getRs_name_en();
            String Code = localDB.getRs_code();
            maleRelationships.add(Name);
            maleRelationshipCodes.add(Code);

        }



        // The spinner position in maleRelationshipAdapter equals the index into maleRelationships
        // and maleRelationshipCodes.
        maleRelationshipAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, maleRelationships);
        maleRelationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // relationship options for female members (gender id 2)
        localDBList2=new ArrayList<>();
        localDBList2.add(new LocalDB("1", "2","SELF"));
        localDBList2.add(new LocalDB("4", "2","MOTHER"));
        localDBList2.add(new LocalDB("9", "2","DAUGHTER"));
        localDBList2.add(new LocalDB("17", "2","MOTHER IN LAW"));
        localDBList2.add(new LocalDB("51", "2","OTHERS"));
        localDBList2.add(new LocalDB("65", "2","GRAND MOTHER"));
        for(int i=0; i<localDBList2.size(); i++) {
            LocalDB localDB = localDBList2.get(i);

            String Name = localDB.getRs_name_en();
            String Code = localDB.getRs_code();
            femaleRelationships.add(Name);
            femaleRelationshipCodes.add(Code);

        }
        femaleRelationshipAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, femaleRelationships);
        femaleRelationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        System.out.println("1234567890asdfgh###########"+" 2test"+chosenFemaleRelationship +  "*********************** "+femaleRelationshipName +" ###################### "+maleRelationshipName);

        // Option list for gender id 3 rows, holding a single item.
        emptyarray.add("No Data Found");
        emptyAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, emptyarray);
        emptyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }


public String getSelectedMemberName() {
    return selectedMemberName;

}

    /**
     * Swaps the list and rebinds all rows; rowRelationShip and pojo_g_rs are not cleared, so
     * entries keyed by earlier positions stay.
     */
    public void setAttendanceList( List<ApplicationMemberDetails> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.example_item_relationship_declaration, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
       // Holds the name of whichever row was bound last, which follows scrolling rather than the
       // user's selection.
       lastBoundMemberName= attendanceList.get(position).getMemberName();
        holder.totalmarkstxt.setText(attendanceList.get(position).getMemberName());
        holder.totalresulttxt.setText(attendanceList.get(position).getGender().getGender());
      genderId=attendanceList.get(position).getGender().getId();
        System.out.println("value of a========="+genderId);
        // The gender id must be a numeric string, or parseInt throws NumberFormatException. Ids
        // other than 1, 2 and 3 match no branch below, so a recycled spinner keeps the adapter and
        // listener it had before.
        final  int  genderdata= Integer.parseInt(genderId);

            arrayList.add(genderId);

      if(genderdata==1) {
          memberRelationshipName=  attendanceList.get(position).getRelationship().getName();
          // The adapter must be set before setSelection, because the index found below is a
          // position in maleRelationships.
          holder.age_spiner.setAdapter(maleRelationshipAdapter);


          // Finds the stored relationship name by exact, case-sensitive match; if it appears twice
          // the last index wins, and a name not in the list gives 0. For example, "SON" gives
          // index 3.
          if(memberRelationshipName!=null) {
              // Reset before the scan because this field is shared by every row.
              maleRelationshipIndex=0;
              for (int a = 0; a < localDBList.size(); a++) {
                  LocalDB localDB = localDBList.get(a);
                  Localname = localDB.getRs_name_en();
                  if (memberRelationshipName.equals(Localname)) {
                     maleRelationshipIndex = a;
                  }
              }
          }
          else {
              maleRelationshipIndex=0;
          }




          t_Gender=attendanceList.get(position).getGender().getGender();
          // Spinner reports its selection to the listener after layout, so binding a row alone can
          // add that row's pair to pojo_g_rs through the listener set next.
          holder.age_spiner.setSelection(maleRelationshipIndex);

      // A fresh listener replaces the one from any earlier bind. It reads the row through
      // holder.getAdapterPosition(), so it acts on the row the holder currently shows rather than
      // the position captured at bind time.
      holder.age_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    String chosenRelationship = maleRelationships.get(position);
                    // Reads the relationship this row recorded at its previous selection before
                    // it is overwritten.
                    previousRelationShip = rowRelationShip.get(holder.getAdapterPosition(), "");
                    t_RelationShip = arg0.getItemAtPosition(position).toString();
                    sGender.add(t_Gender);
                    // List.remove uses POJO_G_RS.equals and drops only the first match. On a row's
                    // first selection previousRelationShip is "", so only a pair with an empty
                    // relationship could match.
                    pojo_g_rs.remove(new POJO_G_RS("MALE",previousRelationShip));
                    pojo_g_rs.add(new POJO_G_RS("MALE", t_RelationShip));

                    System.out.println("123 M------- "+t_Gender);

                    // Inside onItemSelected the selected position equals position. For position 4
                    // this yields code "18" and name "FATHER IN LAW".
                    value=maleRelationshipCodes.get(holder.age_spiner.getSelectedItemPosition());
                    maleRelationshipName = arg0.getItemAtPosition(position).toString();
                    // Both lists gain one entry per selection, repeats included, and are not
                    // trimmed here.
                    arrayListValue.add(value);
                    arrayListName.add(maleRelationshipName);
                 // The table codes are numeric strings, so parseInt succeeds; the example above
                 // gives Relationship(18, "FATHER IN LAW").
                 Relationship relationship= new Relationship(Integer.parseInt(value),maleRelationshipName);
               // Writes into the shared member object, so getPojos reflects the choice without
               // another bind.
               attendanceList.get(holder.getAdapterPosition()).setRelationship(relationship);


                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Remembers this selection's name so the row's next selection can remove the
                    // matching entry from pojo_g_rs.
                    rowRelationShip.put(holder.getAdapterPosition(), t_RelationShip);
                    // This key keeps only the most recent choice from any row, male or female.
                    editor.putString(KEY_VALUE_2_CODE, t_RelationShip);
                    editor.apply();

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

if(selectedMemberName== attendanceList.get(position).getMemberName())
{
    selectedMemberRelationship=maleRelationshipName;
}
          System.out.println("relationship test _-_- "+t_RelationShip);

      }


            else if(genderdata==2)
              {


                  // Same flow as the male branch, using the female tables; for example, "MOTHER IN
                  // LAW" resolves to index 3.
                  memberRelationshipName =  attendanceList.get(position).getRelationship().getName();
                  holder.age_spiner.setAdapter(femaleRelationshipAdapter);

                  if(memberRelationshipName!=null) {
                      femaleRelationshipIndex=0;
                      for (int a1 = 0; a1 < localDBList2.size(); a1++) {
                          LocalDB localDB = localDBList2.get(a1);
                          Localname2 = localDB.getRs_name_en();
                          if (memberRelationshipName.equals(Localname2)) {
                            femaleRelationshipIndex=a1;
                          }
                      }
                  }
                  else {
                    femaleRelationshipIndex=0;
                 }


                  t_Gender=attendanceList.get(position).getGender().getGender();
                  holder.age_spiner.setSelection(femaleRelationshipIndex);
                  System.out.println("relationship out _-_- "+t_RelationShip);
                  holder.age_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    chosenFemaleRelationship = femaleRelationships.get(position);
                    // Same per-row bookkeeping as the male listener, keyed by the holder's current
                    // position.
                    previousRelationShip = rowRelationShip.get(holder.getAdapterPosition(), "");

                    // Drops the pair recorded by this row's previous selection, then adds one for
                    // the new choice.
                    boolean remove = pojo_g_rs.remove(new POJO_G_RS("FEMALE", previousRelationShip));

                    t_RelationShip = arg0.getItemAtPosition(position).toString();
                    pojo_g_rs.add(new POJO_G_RS("FEMALE", t_RelationShip));
                    // Position 3 yields code "17" and name "MOTHER IN LAW", giving
                    // Relationship(17, "MOTHER IN LAW").
                    value2=femaleRelationshipCodes.get(holder.age_spiner.getSelectedItemPosition());
                    femaleRelationshipName = femaleRelationships.get(holder.age_spiner.getSelectedItemPosition());
                    Relationship relationship= new Relationship(Integer.parseInt(value2),femaleRelationshipName);
                    attendanceList.get(holder.getAdapterPosition()).setRelationship(relationship);

                    rowRelationShip.put(holder.getAdapterPosition(), t_RelationShip);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(KEY_VALUE_2_CODE, t_RelationShip);
                   editor.apply();

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
              }


            else if(genderdata==3)
            {

                // Replaces the pair this row recorded before, so a rebind after scrolling keeps
                // one placeholder pair for the row.
                pojo_g_rs.remove(new POJO_G_RS("NOT CAPTURED", rowRelationShip.get(position, "")));
                pojo_g_rs.add(new POJO_G_RS("NOT CAPTURED","No Data Found"));
                rowRelationShip.put(position, "No Data Found");
                // The placeholder adapter has one item, so this row's listener can only see
                // position 0.
                holder.age_spiner.setAdapter(emptyAdapter);
                      t_RelationShip="No Data Found";
                System.out.println("relationship out _-_- "+t_RelationShip);
                      // Selecting the placeholder only shows a toast. This branch never calls
                      // setRelationship, so the member keeps the relationship it already had.
                      holder.age_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        Toast.makeText(context, "no data", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });


            }

    }
public String getLastBoundMemberName() {
    return lastBoundMemberName;

}
    @Override
    public int getItemCount() {

        // A null list shows no rows instead of throwing.
        if (attendanceList == null) {
            return 0;
        } else {
            return attendanceList.size();
        }
    }


    /**
     * One gender and relationship pair for each row, as last selected.
     */
    public List<POJO_G_RS> getPojo_g_rs() {
        return pojo_g_rs;
    }
    /**
     * Returns the list that was passed in or set, carrying the relationships updated by the
     * listeners.
     */
    public List<ApplicationMemberDetails> getPojos() {
        return attendanceList;
    }


    /**
     * Each holder's spinner gets its adapter and listener in onBindViewHolder, not here.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        Spinner age_spiner;
        RadioButton radio_btn;
        TextView totalmarkstxt, totalresulttxt;
        CardView cardView;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cdview);
            totalmarkstxt = itemView.findViewById(R.id.totalmarkstxt);
            totalresulttxt = itemView.findViewById(R.id.totalresulttxt);
            age_spiner = itemView.findViewById(R.id.age_spiner);
            // Rewrites the adapter-wide field each time a holder is built; it opens the same
            // preferences file each time.
            sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        }
    }
}
