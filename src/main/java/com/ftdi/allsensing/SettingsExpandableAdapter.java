/*
 * Builds a three-section settings list. Section 0 is the sound and alarm-limit editor, section 1
 * holds the emergency-contact rows and section 2 is a link row. Child views are inflated fresh for
 * these sections and wired to listener classes that receive this adapter, while getGroupView
 * reuses convertView. Building the section 0 child stores its edits and unit labels in this
 * adapter's fields and also changes the device's ringer mode and music volume. Initial values come
 * from the constructor; setGroups swaps the data and refreshes.
 */
package com.ftdi.allsensing;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Holds SettingGroup objects; every accessor casts to that type, so any other element throws
     * ClassCastException.
     */
    private ArrayList groups;
    /**
     * These hold the edit fields of the section 0 child built most recently and are replaced
     * whenever that child is rebuilt.
     */
    EditText highEdit;
    EditText lowEdit;
    EditText stelEdit;
    EditText twaEdit;
    /**
     * Threshold strings from the constructor, copied into the edits each time section 0 is built.
     */
    String highValue;
    String lowValue;
    String stelValue;
    String twaValue;

    /**
     * A value of 1 selects the oxygen layout; any other value selects the ppm layout with STEL and
     * TWA.
     */
    private int mode = 0;
    Context context;

    SettingCallback callback;

    /**
     * If muted is true, building section 0 sets the ringer to vibrate and the music volume to 0.
     */
    boolean muted = false;
    int volumeProgress = 0;
    /**
     * A value of 0 checks the simple sound button; any other value checks the buzzer button.
     */
    int selectedRadio = 0;

    private TextView unitText1;
    private TextView unitText2;

    private TextView unitTextB1;
    private TextView unitTextB2;
    private TextView unitTextB3;
    private TextView unitTextB4;

    MediaPlayer alarmPlayer;
    MediaPlayer warningPlayer;


    private TextView unitText3;
    private TextView unitText4;

    /**
     * Arguments are mapped by position: selectMode goes to selectedRadio and selectedGas goes to
     * mode.
     */
    SettingsExpandableAdapter(Context context, ArrayList list, boolean isMuted, int volume, int selectMode, int selectedGas, String high, String low, String stel, String twa) {
        this.context = context;
        this.groups = list;
        this.muted = isMuted;
        this.volumeProgress = volume;
        this.selectedRadio = selectMode;
        this.mode = selectedGas;
        this.highValue = high;
        this.lowValue = low;
        this.stelValue = stel;
        this.twaValue = twa;
    }

    /**
     * Stores the caller's list itself, so later changes to it show after the next refresh.
     */
    public void setGroups(ArrayList list) {
        this.groups = list;
        notifyDataSetChanged();
    }

    public void setCallback(SettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object getChild(int i, int j) {
        // For section 1 the children are Strings, as getChildView casts them.
        return ((SettingGroup)groups.get(i)).children.get(j);
    }

    @Override
    public long getChildId(int i, int j) {
        // The child position serves as the id, so the same ids repeat in every group.
        return j;
    }

    @Override
    public View getChildView(int i, int j, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView survives only for group positions other than 0, 1 and 2; the three known
        // sections always inflate a new layout.
        View childView = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (i == 0){

            // 음향호출 설정
            childView = inflater.inflate(R.layout.setting_child3, parent, false);
            final ImageView iconButton = childView.findViewById(R.id.setting_toggle1);

            RadioGroup radioChoice = childView.findViewById(R.id.radio_group);
            RadioButton simpleButton = childView.findViewById(R.id.rd1);
            RadioButton buzzerButton = childView.findViewById(R.id.rd2);
            SeekBar seekBar = childView.findViewById(R.id.sound_bar);

            // 경보설정 종류, 단위레이아웃

            this.highEdit =  childView.findViewById(R.id.high_set_ed);
            this.lowEdit =  childView.findViewById(R.id.low_set_ed);
            this.stelEdit =  childView.findViewById(R.id.stel_set_ed);
            this.twaEdit =  childView.findViewById(R.id.twa_set_ed);

            this.unitText1 = childView.findViewById(R.id.kind_unit1);
            this.unitText2 = childView.findViewById(R.id.kind_unit2);

            this.unitText3 = childView.findViewById(R.id.kind_unit3);
            this.unitText4 = childView.findViewById(R.id.kind_unit4);

            this.unitTextB1 = childView.findViewById(R.id.kind_unit1_1);
            this.unitTextB2 = childView.findViewById(R.id.kind_unit2_1);
            this.unitTextB3 = childView.findViewById(R.id.kind_unit3_1);
            this.unitTextB4 = childView.findViewById(R.id.kind_unit4_1);

            // In oxygen mode only the third and fourth edits and their labels are hidden; the
            // first two rows are left as they are.
            if (this.mode == 1) {

                // ----------------- 산소 선택시 제거하는 레이아웃 ----------------------
                this.stelEdit.setVisibility(View.INVISIBLE);
                this.twaEdit.setVisibility(View.INVISIBLE);
                this.unitText3.setVisibility(View.INVISIBLE);
                this.unitText4.setVisibility(View.INVISIBLE);
                this.unitTextB3.setVisibility(View.INVISIBLE);
                this.unitTextB4.setVisibility(View.INVISIBLE);
            } else {
                this.stelEdit.setVisibility(View.VISIBLE);
                this.twaEdit.setVisibility(View.VISIBLE);
                this.unitText1.setVisibility(View.VISIBLE);
                this.unitText2.setVisibility(View.VISIBLE);
                this.unitText3.setVisibility(View.VISIBLE);
                this.unitText4.setVisibility(View.VISIBLE);
                this.unitTextB1.setVisibility(View.VISIBLE);
                this.unitTextB2.setVisibility(View.VISIBLE);
                this.unitTextB3.setVisibility(View.VISIBLE);
                this.unitTextB4.setVisibility(View.VISIBLE);
            }

            // In oxygen mode the STEL and TWA edits get no text, and all four unit labels read "
            // %vol" even though two of them are hidden.
            if (this.mode == 1) {
                this.highEdit.setText(highValue);
                this.lowEdit.setText(lowValue);

                this.unitText1.setText(" %vol");
                this.unitText2.setText(" %vol");
                this.unitText3.setText(" %vol");
                this.unitText4.setText(" %vol");

            } else {
                this.highEdit.setText(highValue);
                this.lowEdit.setText(lowValue);
                this.stelEdit.setText(stelValue);
                this.twaEdit.setText(twaValue);

                this.unitText1.setText(" ppm");
                this.unitText2.setText(" ppm");
                this.unitText3.setText(" ppm");
                this.unitText4.setText(" ppm");
            }
            this.highEdit.setOnEditorActionListener(new HighSubmitEditorListener(this));
            this.lowEdit.setOnEditorActionListener(new LowSubmitEditorListener(this));
            this.stelEdit.setOnEditorActionListener(new StelEditorActionListener(this));
            this.twaEdit.setOnEditorActionListener(new TwaEditorActionListener(this));

            // Both volumes come from STREAM_MUSIC, the same stream the mute branch silences.
            final AudioManager audioManager = (AudioManager) childView.getContext().getSystemService(Context.AUDIO_SERVICE);
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // The muted state is applied to the device here, each time this row is built, not only
            // when the toggle is clicked.
            if (this.muted) {
                iconButton.setImageResource(R.drawable.toggle_right);

                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                seekBar.setProgress(0);
            } else {
                iconButton.setImageResource(R.drawable.toggle_left);

                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                // This progress is replaced below once the bar's max has been set.
                seekBar.setProgress(this.volumeProgress);
            }

            if (this.selectedRadio == 0) {
                simpleButton.setChecked(true);
                buzzerButton.setChecked(false);
            } else {
                simpleButton.setChecked(false);
                buzzerButton.setChecked(true);
            }

            radioChoice.setOnCheckedChangeListener(new SoundChoiceListener(this));
            // The max comes from the music stream, so one seek step equals one volume step. It is
            // set before the progress so the current volume is not clamped by the previous max.
            // Muted, the stream was just set to 0, and so is the bar.
            seekBar.setMax(maxVolume);
            seekBar.setProgress(this.muted ? 0 : currentVolume);
            seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager, iconButton));

            iconButton.setOnClickListener(new RingerToggleClickListener(this, iconButton, audioManager, seekBar));

        } else if (i == 1){
            // 긴급번호 설정, 추가
            if (((String) ((SettingGroup)groups.get(i)).children.get(j)).contains("addformat")) {
                childView = inflater.inflate(R.layout.setting_child1, parent, false);
                EditText inputName =  childView.findViewById(R.id.set_name);
                EditText inputNumber = childView.findViewById(R.id.set_number);
                ImageView addImage = childView.findViewById(R.id.set_btn);
                addImage.setOnClickListener(new InputValidateClickListener(this, inputName, inputNumber));

            } else {
                childView = inflater.inflate(R.layout.setting_child2, parent, false);
                TextView phoneName = childView.findViewById(R.id.emer_name);
                TextView phoneNumber = childView.findViewById(R.id.emer_number);
                ImageView subImage = childView.findViewById(R.id.sub_btn);
                // The contact at details index j fills child row j, so details must have at least
                // as many entries as children, or get throws IndexOutOfBoundsException.
                phoneName.setText(((EmergencyContact) ((SettingGroup)groups.get(i)).details.get(j)).name);
                phoneNumber.setText(((EmergencyContact) ((SettingGroup)groups.get(i)).details.get(j)).number);
                // The listener receives the shown views and both positions, which identify this
                // contact row.
                subImage.setOnClickListener(new SaveClickListener(this, phoneName, phoneNumber, i, j));
            }

        } else if (i == 2) {

            childView = inflater.inflate(R.layout.setting_child4, parent, false);
            TextView pdfLabel = childView.findViewById(R.id.home_link);
             pdfLabel.setOnClickListener(new HomeLinkClickListener(this));

        }
        return childView;
    }

    @Override
    public int getChildrenCount(int i) {
        // The count comes from children alone; details is not consulted.
        return ((SettingGroup)groups.get(i)).children.size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = convertView;

        // Group rows reuse a recycled view when one is given and inflate only when convertView is
        // null.
        if (groupView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupView = inflater.inflate(R.layout.setting_group1, parent, false);
        }

        TextView titleText = groupView.findViewById(R.id.setting_title);
        titleText.setText(((SettingGroup)groups.get(i)).title);

        return groupView;

    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are declared even though the group and child ids are plain positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return true;
    }

}
