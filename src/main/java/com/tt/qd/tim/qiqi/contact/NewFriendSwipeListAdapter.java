/*
 * Binds a list of new-friend records to swipeable rows: each row shows the other party's avatar,
 * gift, vehicle logo, nickname, age, level, city, time and sex icon, and can be swiped open to
 * reveal a delete button. generateView builds a row and wires its tap to open a one-to-one chat.
 * fillValues then binds that row to a position each time it is displayed and stores the position
 * in the swipe container's tag, which the tap handler reads back. Delete taps are passed with the
 * row position to the listener set through onSwipDelete, and setNewAdapter swaps in a new list and
 * refreshes.
 */
package com.tt.qd.tim.qiqi.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.flyco.roundview.RoundTextView;
import com.nornenix.im.common.callback.OnItemCheckedChangeListener;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.NewFriendBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewFriendSwipeListAdapter extends BaseSwipeAdapter {
    private final String TAG = NewFriendSwipeListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Backing data for the list; getCount, getItem and every binding read it directly, so changes
     * to it must be followed by setNewAdapter or notifyDataSetChanged.
     */
    private List<NewFriendBean.DataBean> list;
    /**
     * Receives delete taps; only onSwipDelete sets it, and it is called without a null check, so
     * it must be registered before any delete button can be tapped.
     */
    private OnItemCheckedChangeListener onItemCheckedChangeListener;


    public NewFriendSwipeListAdapter(Context context, List<NewFriendBean.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Replaces the list reference rather than copying its contents, then tells the list view to
     * rebuild its rows from the new data.
     */
    public void setNewAdapter(List<NewFriendBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {


        // Every row uses the same swipe container id, whatever its position.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {


        View v = View.inflate(context, R.layout.new_friend_swipe_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setSwipeEnabled(true);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });


        // While the row is open, a tap on its surface closes it.
        swipeLayout.setClickToClose(true);

        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Reads the position stored by fillValues instead of the captured parameter, which
                // it shadows, because a row built for one position is rebound to others as the
                // list scrolls.
                final int position = (Integer) view.getTag();
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                // The chat uses the record's own-side id as the one-to-one conversation id and the
                // other party's nickname as its title.
                chatInfo.setId("" + list.get(position).getNewFriendOneselfId());
                String title = list.get(position).getNewFriendOtherPartyNickName();
                // Stores this record's new-friend id in shared settings before the chat screen is
                // started.
                SPManager.setNewFriendId(list.get(position).getNewFriendId());
                chatInfo.setChatName(title);
                Intent intent = new Intent(DemoApplication.instance(), ChatTimActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // The activity is started from the application context, which is not an Activity,
                // so Android requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DemoApplication.instance().startActivity(intent);

            }
        });


        return v;
    }

    @Override
    public void fillValues(final int position, View v) {


        // Keeps the current position on the swipe container so the click handler set in
        // generateView acts on the record now shown.
        v.findViewById(getSwipeLayoutResourceId(position)).setTag(position);
        final TextView tvNiname = (TextView) v.findViewById(R.id.new_friend_swipe_item_niname);
        final RoundTextView tvGrade = (RoundTextView) v.findViewById(R.id.new_friend_swipe_item_grade);
        final TextView tvAge = (TextView) v.findViewById(R.id.new_friend_swipe_item_age);
        final TextView tvCity = (TextView) v.findViewById(R.id.new_friend_swipe_item_city);
        final TextView tvTime = (TextView) v.findViewById(R.id.new_friend_swipe_item_time);
        final TextView tvGiftNum = (TextView) v.findViewById(R.id.new_friend_swipe_item_gift_num);
        final TextView tvDelete = (TextView) v.findViewById(R.id.swipe_delete);


        final ImageView imageSex = (ImageView) v.findViewById(R.id.new_friend_swipe_item_sex);
        final ImageView imageGift = (ImageView) v.findViewById(R.id.new_friend_swipe_item_gift_iv);
        final CircleImageView imageHead = (CircleImageView) v.findViewById(R.id.new_friend_swipe_item_head);
        final ImageView Imagecar = (ImageView) v.findViewById(R.id.new_friend_swipe_item_head_car);

        GlideUtil.load(imageHead, list.get(position).getNewFriendOtherPartyHead());
        GlideUtil.load(imageGift, list.get(position).getNewFriendOtherPartyGiftImage());
        GlideUtil.loadCar(Imagecar, list.get(position).getNewFriendOtherPartyAutoLogos());


        tvNiname.setText("" + list.get(position).getNewFriendOtherPartyNickName());
        tvAge.setText("" + list.get(position).getNewFriendOtherPartyAge());
        // Level is shown with a v prefix, so level 5 becomes v5.
        tvGrade.setText("v" + list.get(position).getNewFriendOtherPartyLevel());
        tvCity.setText("" + list.get(position).getNewFriendOtherPartyCity());

        tvTime.setText("" + list.get(position).getTimeOld());

        // Shows the gift name and count joined by x, so a gift named Rose with size 3 reads
        // Rosex3.
        tvGiftNum.setText(list.get(position).getNewFriendOtherPartyGiftName() + "x" +
                list.get(position).getNewFriendOtherPartyGiftSize() );

        // Only the value 1 selects the girl icon; 0 or any other value shows the boy icon.
        if (list.get(position).getNewFriendOtherPartySex() == 1) {


            GlideUtil.loadSrc(imageSex, R.mipmap.user_sex_girl);


        } else {


            GlideUtil.loadSrc(imageSex, R.mipmap.user_sex_boy);

        }

        // A new listener is set on every bind so its captured position matches the record the row
        // now shows.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Passes true, the delete button view and the row position; removing the record is
                // left to the listener.
                onItemCheckedChangeListener.onItemCheckedChange(true, view, position);

            }
        });


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when records are inserted or removed.
        return position;
    }

    /**
     * Registers the delete-tap listener; the method itself deletes nothing.
     */
    public void onSwipDelete(OnItemCheckedChangeListener onItemCheckedChangeListener) {

        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }


}
