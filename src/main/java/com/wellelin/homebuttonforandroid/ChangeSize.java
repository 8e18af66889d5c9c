/*
 * Screen that lets the user set a size and an opacity value, saves each as a string in the private
 * "pref" shared preferences, and broadcasts it as an int extra for other components. Sizes go out
 * on "change_home_toucher_size" followed by "show_home_toucher", and opacity goes out on
 * "hide_home_toucher" with extra "op". Size comes either from dragging a seek bar, where size is
 * progress plus 25, or from three presets that map to 25, 50 and 75; a reset button restores 50
 * and 150. The size seek bar and the radio group drive each other, and the shared isseektracking
 * flag keeps the radio check made at the end of a drag from snapping the value to a preset.
 * onCreate loads ads, including the interstitial that onBackPressed uses, before wiring the
 * controls.
 */
package com.wellelin.homebuttonforandroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;

public class ChangeSize extends AppCompatActivity {
    RadioGroup rdrgrp_size;
    RadioButton rdr_smal, rdr_normal, rdr_large;
    SeekBar seek_size, seek_alpha;
    /**
     * Latest values computed by the seek bar listeners: size is progress + 25, so it is at least
     * 25, and alpha is at least 30 once the opacity bar moves.
     */
    int size, alpha;
    Button btn_reset;
    /**
     * True from the start of a size drag until the radio group handler or onStopTrackingTouch
     * clears it; while true, onCheckedChanged skips the preset branch.
     */
    Boolean isseektracking = false;
    /**
     * Assigned only in LoadAdd, so onBackPressed depends on onCreate having run first.
     */
    g interstitialAd1;

    private void LoadAdd() {

        h.a(getApplicationContext(), getString(R.string.APP_ID));

        final AdView adView = findViewById(R.id.adView1);
        c_2 adRequest = new c_2.a_2()
                .b(c_2.a)
                .b(getString(R.string.TEST_DEVICE_ID))
                .a();
        adView.a(adRequest);
        // The banner is made visible only once its listener reports a load.
        adView.setAdListener(new a_2() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

        });

        final NativeExpressAdView adView_native_1 = findViewById(R.id.adView_native1);
        final NativeExpressAdView adView_native_2 = findViewById(R.id.adView_native2);
        final NativeExpressAdView adView_native_3 = findViewById(R.id.adView_native3);
        final NativeExpressAdView adView_native_4 = findViewById(R.id.adView_native4);
        final NativeExpressAdView adView_native_5 = findViewById(R.id.adView_native5);


        // This one request is passed to all five native views below.
        c_2 NadRequest = new c_2.a_2()
                .b(getString(R.string.TEST_DEVICE_ID))
                .a();
        adView_native_1.a(NadRequest);
        adView_native_2.a(NadRequest);
        adView_native_3.a(NadRequest);
        adView_native_4.a(NadRequest);
        adView_native_5.a(NadRequest);



        // Only the first native view has a listener, so the scroll container holding all five
        // becomes visible when that one loads, whatever the others do.
        adView_native_1.setAdListener(new a_2(){
            @Override
            public void onAdLoaded() {

                HorizontalScrollView native_scroll = findViewById(R.id.scroll_native);
                native_scroll.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        interstitialAd1 = new g(this);

        interstitialAd1.a(getString(R.string.INT_ID));
        c_2 adRequest_int = new c_2.a_2()
                .b(c_2.a)
                .b(getString(R.string.TEST_DEVICE_ID))
                .a();
        interstitialAd1.a(adRequest_int);

    }
    private void SavePreferences_string(String key , String value){
        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // commit writes synchronously before returning, and its boolean result is ignored; values
        // are stored as strings and parsed back with Integer.parseInt in onCreate.
        edit.commit();
    }
    private String getpreferences(String key , String defvalue){
        SharedPreferences reader = getSharedPreferences("pref", MODE_PRIVATE);
        // Returns defvalue when the key has never been saved, e.g. "50" for size on first launch.
        return reader.getString(key, defvalue);

    }

    @Override
    public void onBackPressed() {
        if(interstitialAd1.a()){
            interstitialAd1.b();
        }
        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_size);

        LoadAdd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        if(toolbar != null){
            toolbar.setTitle("Change size");
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        rdrgrp_size = findViewById(R.id.rdrgrp_mode);
        seek_size = findViewById(R.id.seekBar_size);
        seek_alpha = findViewById(R.id.seekBar_alpha);
        btn_reset = findViewById(R.id.btn_reset);

        rdr_smal = findViewById(R.id.rdr_0_5x);
        rdr_normal = findViewById(R.id.rdr_1_0x);
        rdr_large = findViewById(R.id.rdr_2_0x);


        // seek bar progress is the stored size minus 25
        size = Integer.parseInt(getpreferences(pref_keys.size,"50"));
        seek_size.setProgress(size -25);
        // Stored size picks the preset: 70 or more checks large, 30 or less checks small, anything
        // between checks normal; e.g. the default 50 gives progress 25 and checks normal. The
        // radio group listener is attached later, so checking here stores and broadcasts nothing.
        if (size >= 70) {
            rdr_large.setChecked(true);
        } else if (size <= 30) {
            rdr_smal.setChecked(true);
        } else {
            rdr_normal.setChecked(true);
        }

        alpha = Integer.parseInt(getpreferences(pref_keys.op,"150"));
        // A stored 30 can come from any progress from 0 to 30, because the listener raises low
        // values to 30, so the bar is shown at 0; any other stored value is used as the progress
        // directly, e.g. 150 shows at 150.
        if(alpha == 30){
            seek_alpha.setProgress(0);
        }
        else{
            seek_alpha.setProgress(alpha);
        }

        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // size was already updated by onProgressChanged during the drag, so the value
                // saved and broadcast is the final position, e.g. progress 45 gives 70.
                SavePreferences_string(pref_keys.size, String.valueOf(size) );
                Intent chngsize_intent = new Intent("change_home_toucher_size");
                chngsize_intent.putExtra("size" , size);
                sendBroadcast(chngsize_intent);
                Intent show_intent = new Intent("show_home_toucher");
                sendBroadcast(show_intent);
                // Checking a radio fires onCheckedChanged. The isseektracking flag set at touch
                // start makes that handler skip the preset snap. The flag is cleared here too, as
                // no handler runs when the preset was already checked.
                if (size >= 70) {
                    rdr_large.setChecked(true);
                } else if (size <= 30) {
                    rdr_smal.setChecked(true);
                } else {
                    rdr_normal.setChecked(true);
                }
                isseektracking = false;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isseektracking = true;

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs for user drags and for programmatic setProgress calls alike, so the preset
                // and reset handlers update size through this line too: progress 0, 25 and 50 give
                // 25, 50 and 75.
                size = progress + 25;

            }
        });
        seek_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves and broadcasts alpha once more at release, after onProgressChanged has
                // already done so at each step.
                SavePreferences_string(pref_keys.op , String.valueOf(alpha));
                Intent hiddenintent = new Intent("hide_home_toucher");
                hiddenintent.putExtra("op",alpha);
                sendBroadcast(hiddenintent);



            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // opacity never goes below 30
                if(progress < 30){
                    alpha = 30;
                }
                else{
                    alpha = progress;
                }
                SavePreferences_string(pref_keys.op , String.valueOf(alpha) );
                Intent hiddenintent = new Intent("hide_home_toucher");
                hiddenintent.putExtra("op",alpha);
                sendBroadcast(hiddenintent);

            }


        });

        rdrgrp_size.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Preset branch: each case sets the seek bar, which through onProgressChanged
                // brings size into line, then stores the same value and broadcasts it followed by
                // show_home_toucher.
                if(!isseektracking){

                    switch (checkedId) {

                        case R.id.rdr_0_5x:

                            seek_size.setProgress(0);
                            SavePreferences_string(pref_keys.size,"25");
                            Intent intent1 = new Intent("change_home_toucher_size");
                            intent1.putExtra("size", 25);
                            sendBroadcast(intent1);
                            Intent showintent = new Intent("show_home_toucher");
                            sendBroadcast(showintent);

                            break;
                        case R.id.rdr_1_0x:
                            seek_size.setProgress(25);
                            SavePreferences_string( pref_keys.size,"50");
                            intent1 = new Intent("change_home_toucher_size");
                            intent1.putExtra("size", 50);
                            getApplicationContext().sendBroadcast(intent1);
                            showintent = new Intent("show_home_toucher");
                            sendBroadcast(showintent);

                            break;
                        case R.id.rdr_2_0x:
                            seek_size.setProgress(50);
                            SavePreferences_string(pref_keys.size,"75");
                            intent1 = new Intent("change_home_toucher_size");
                            intent1.putExtra("size", 75);
                            getApplicationContext().sendBroadcast(intent1);
                            showintent = new Intent("show_home_toucher");
                            sendBroadcast(showintent);

                            break;
                    }
                }
                else{
                    // A check made while a drag is being tracked consumes the flag here, so the
                    // next radio change acts as a preset again.
                    isseektracking = false;
                }



            }
        });
        btn_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // setProgress(25) runs the size listener's onProgressChanged when the value
                // changes, setting size to 50; setting the opacity bar to 150 likewise runs its
                // onProgressChanged, which saves and broadcasts 150.
                seek_size.setProgress(25);
                SavePreferences_string(pref_keys.size , "50");
                Intent intent1 = new Intent("change_home_toucher_size");
                intent1.putExtra("size", 50);
                sendBroadcast(intent1);
                seek_alpha.setProgress(150);

                SavePreferences_string(pref_keys.op,"150");
                Intent hiddenintent = new Intent("hide_home_toucher");
                hiddenintent.putExtra("op",150);
                sendBroadcast(hiddenintent);

                rdr_large.setChecked(false);
                rdr_smal.setChecked(false);
                // When isseektracking is false and normal was not already checked, this check also
                // runs the 1.0x preset branch, storing and broadcasting 50.
                rdr_normal.setChecked(true);
            }
        });



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it takes the same interstitial
        // path as the back key.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }


    }
