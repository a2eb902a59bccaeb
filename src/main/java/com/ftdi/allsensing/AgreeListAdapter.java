/*
 * Adapter that always presents a single list row built from the agree_listitem layout. The row
 * shows one of three images, picked by the mode given at construction, and a confirm image whose
 * clicks go to RefreshClickListener with this adapter as owner. The caller supplies the listener
 * through setListener. The image and button fields are overwritten on each getView call, so they
 * refer to the most recently inflated row.
 */
package com.ftdi.allsensing;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AgreeListAdapter extends BaseAdapter {

    Context context;      //액티비티 정보를 가져오기 위한 변수

    ImageView image1;       // 이미지 뷰 보려줄 참조변수
    ImageView image2;
    ImageView image3;

    ImageView confirmButton;


    /**
     * Set once in the constructor. Values 1, 2 and 3 choose which image is visible; any other
     * value leaves the visibilities from the layout untouched.
     */
    private int mode = 0;


    ActionCallback listener;

    public void setListener(ActionCallback listener)
    {
        this.listener = listener;
    }




    //생성자에서 가져온다.
    public AgreeListAdapter(Context c,int mode)
    {
        context = c;
        this.mode = mode;

    }



    //리스트아이템의 개수를 반환하는 함수
    @Override
    public int getCount() {
        // The list has exactly one row, so position is 0 in getView and getItem.
        return 1;
    }

    @Override
    public Object getItem(int position) { // 아이템의 위치를 반환한다.
        Log.i("디버깅","포지션테스트좀.."+position);
        return position;

    }

    @Override
    public long getItemId(int position) { // 아이템의 id를 가져오는 함수
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { //아이템의 뷰 하나를 생성해 반환한다.


        // A new row is inflated on every call and convertView is not reused. Passing false keeps
        // parent for layout parameters only, and the list adds the view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.agree_listitem,parent,false);

        image1 = (ImageView)view.findViewById(R.id.agree_iamge1);   //참조변수에 xml파일의 이미지 뷰를 연결한다.
        image2 = (ImageView)view.findViewById(R.id.agree_iamge2);
        image3 = (ImageView)view.findViewById(R.id.agree_iamge3);


        switch (mode)
        {
            case 1:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                break;
            case 2:
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.GONE);
                break;
            case 3:
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.VISIBLE);
                break;
        }


        confirmButton = (ImageView)view.findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(new RefreshClickListener(this));


        return view;
    }





    @Override
    public void notifyDataSetChanged() { // 데이터의 변화를 감지해서 UI를 업데이트 시킨다

        super.notifyDataSetChanged();
    }
}
