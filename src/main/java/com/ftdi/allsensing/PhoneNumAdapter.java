/*
 * Shows a list of PhoneEntry rows, each with a name, a number, a call button and an icon that
 * turns into a delete button in remove mode. getView inflates a new row on every call and gives
 * each row's listeners this adapter and the row position. setItems and setRemoveMode both call
 * notifyDataSetChanged, so the list redraws at once.
 */
package com.ftdi.allsensing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PhoneNumAdapter extends BaseAdapter{

    Context context;
    Activity activity;
    /**
     * Declared as PhoneEntry, but it is filled from raw ArrayList arguments, so any other element
     * type fails on the cast in getView.
     */
    ArrayList<PhoneEntry> items;
    /**
     * These view fields only hold the views of the row built last; getView reassigns them on every
     * call.
     */
    private TextView nameText;
    private TextView numberText;
    private ImageView callButton;
    private ImageView iconView;

    private boolean removeMode = false;

    Intent intent;
    private AddressDatabase callback;
    SelectCallback listener;

    /**
     * Reference to this adapter, handed to each row's click listeners together with the row
     * position.
     */
    PhoneNumAdapter self = this;

    public PhoneNumAdapter(Activity activity, Context context, ArrayList items, AddressDatabase callback) {
        super();

        this.context = context;
        this.items = items;
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isRemoveMode() {
        return removeMode;
    }

    public void setListener(SelectCallback aListener) {
        listener = aListener;
    }

    /**
     * Replaces the list reference, not its contents, and redraws at once.
     */
    public void setItems(ArrayList newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public void setRemoveMode(boolean mode) {
        removeMode = mode;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The position doubles as the id.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The recycled view argument is overwritten, so a new row is inflated on every call.
        view = inflater.inflate(R.layout.phonenum_listitem, viewGroup, false);

        this.nameText = view.findViewById(R.id.name_txt);
        this.numberText = view.findViewById(R.id.number_txt);

        this.callButton = view.findViewById(R.id.call_btn);
        this.iconView = view.findViewById(R.id.phonenum_icon);
        // In normal mode the icon gets no click listener. Because rows are never reused, no delete
        // listener from remove mode can stay attached.
        if (removeMode) {
            this.iconView.setImageResource(R.drawable.remove_phonenum);
            this.iconView.setOnClickListener(new ItemDeleteClickListener(self, i));
        } else {
            this.iconView.setImageResource(R.drawable.phonenum_icon);
        }
        this.nameText.setText(((PhoneEntry)items.get(i)).getName());
        this.numberText.setText(((PhoneEntry) items.get(i)).getNumber());

        // The call button is wired in both modes.
        this.callButton.setOnClickListener(new CallClickListener(self, i));

        return view;
    }

}
