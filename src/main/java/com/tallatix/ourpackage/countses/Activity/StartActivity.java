/*
 * Asks for a user name, keeps it in the private "mypref" preferences and then hands over to
 * MainActivity. onCreate binds the field and opens the store. Go, the click handler, rejects a
 * blank name with a toast. Otherwise it starts MainActivity, finishes this screen and saves the
 * name.
 */
package com.tallatix.ourpackage.countses.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatix.ourpackage.countses.R;

public class StartActivity extends AppCompatActivity {
    EditText edt_your_name;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        edt_your_name=findViewById(R.id.edt_your_name);
        sharedPreferences=getSharedPreferences("mypref",MODE_PRIVATE);
    }

    public void Go(View view) {
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // The flag is written as true on every tap, before the name is checked, so a rejected
        // blank name still sets it.
        editor.putBoolean("firsttime",true);
        editor.apply();
        // trim() is used only for this check: "   " is rejected, while " Sam " passes and is saved
        // below with its spaces.
        if (edt_your_name.getText().toString().trim().isEmpty())
        {
            Toast.makeText(this, "Please Enter username.", Toast.LENGTH_SHORT).show();

        }
        else
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            SharedPreferences.Editor editor1=sharedPreferences.edit();
            editor1.putString("username",edt_your_name.getText().toString());
            editor1.apply();
        }
    }
}
