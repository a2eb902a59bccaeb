/*
 * Binds a list of RecordItem entries to rows showing time, address, value and sensor name, plus a
 * map icon. Each map icon gets an AdapterMapClickListener holding its row index, and that listener
 * calls back through positionCallback. The item list is shared by reference with the caller and
 * may be replaced through update.
 */
package com.ftdi.allsensing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter
{
	/**
	 * These row view fields are overwritten on every getView call, so they only point at the most
	 * recently built row.
	 */
	TextView timeView;
	TextView addressView;
	TextView valueView;
	TextView sensorView;
	ImageView mapIcon;
	Context context;
	/**
	 * Raw list; each element is cast to RecordItem, so any other type throws ClassCastException
	 * when its row is drawn.
	 */
	ArrayList items;
	PositionCallback positionCallback;
	
	/**
	 * The list is kept by reference, not copied. After changing it, call update or
	 * notifyDataSetChanged.
	 */
	public EventListAdapter(Context context, ArrayList items){
		this.context = context;
		this.items = items;
	}
	
	public void setPositionCallback(PositionCallback callback)
    {
        this.positionCallback = callback;
    }
	
	/**
	 * Replaces the list reference and redraws; the old list is not copied or cleared.
	 */
	public void update(ArrayList items){
		this.items = items;
		notifyDataSetChanged();
	}
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position is used as the ID, so an ID names a slot rather than a record and changes when
	 * items shift.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridListView;
		// A new row is inflated on every call and convertView is not used. Passing parent with
		// false gives layout params without attaching the row.
		gridListView = inflater.inflate(R.layout.event_page,parent, false);
		timeView = (TextView) gridListView.findViewById(R.id.event_time);
		addressView = (TextView) gridListView.findViewById(R.id.event_address);
		valueView = (TextView) gridListView.findViewById(R.id.event_value);
		sensorView = (TextView) gridListView.findViewById(R.id.event_sensor);
		mapIcon = (ImageView) gridListView.findViewById(R.id.move_map);
		timeView.setText(((RecordItem) items.get(position)).getDateText());
		addressView.setText(((RecordItem) items.get(position)).getAddress());
		String type1 = "O2";
		// Sensors containing "O2" show the value with one decimal, e.g. 20.94 as "20.9". All other
		// sensors use the String.valueOf text.
		if(((RecordItem) items.get(position)).getSensor().contains(type1)){
			valueView.setText(String.format("%.1f",((RecordItem) items.get(position)).getValue()));
		}else if(((RecordItem) items.get(position)).getSensor().contains("CO2")){
			valueView.setText(String.format("%.1f",((RecordItem) items.get(position)).getValue()));
		}else if(((RecordItem) items.get(position)).getSensor().contains("CO2(100%)")){
			valueView.setText(String.format("%.1f",((RecordItem) items.get(position)).getValue()));
		}
		else{
			valueView.setText(String.valueOf(((RecordItem) items.get(position)).getValue()));
		}
		sensorView.setText(String.valueOf(((RecordItem) items.get(position)).getSensor()));
		// The position is captured now, so if the list changes without a redraw, a tap reports the
		// old index.
		mapIcon.setOnClickListener(new AdapterMapClickListener(this, position));
		return gridListView;
	}

}
