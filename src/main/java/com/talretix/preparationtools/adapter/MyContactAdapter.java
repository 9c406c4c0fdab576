/*
 * Renders a contact list for a ListView with a sidebar index. getView draws each User either as a
 * group-chat row or as a person row with role tags, and shows a header on the first row of each
 * run of equal headers. getSections walks the list to build the section labels and the two maps
 * read by getPositionForSection and getSectionForPosition, so it must run before either of those
 * is called. getFilter lazily creates a Filter that matches users by username prefix on a worker
 * thread and then rewrites userList in place on the UI thread. Every other method reads that same
 * userList.
 */
package com.talretix.preparationtools.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyContactAdapter extends BaseSidebarAdapter {
    private Context context;
    List<User> userList;
    List<User> copyUserList;
    private LayoutInflater layoutInflater;
    Drawable groupHolder;
    private SparseIntArray positionOfSection; // 用于保存每个分组的位置和该分组首个数据的位置
    private SparseIntArray sectionOfPosition; // 用于保存每个数据的位置和他所在的分组位置
    /**
     * Section labels from the last getSections call; the first entry is always the first character
     * of the search string.
     */
    List<String> list;
    public MyFilter myFilter;

    /**
     * Leaves every field null, so only the two-argument constructor yields an adapter that can
     * draw rows.
     */
    public MyContactAdapter() {

    }

    /**
     * copyUserList is a snapshot taken here and again when the filter is made, and an empty
     * filter query restores it.
     */
    @TargetApi(21)
    public MyContactAdapter(Context context,
                            List<User> userList) {
        this.context = context;
        this.userList = userList;
        copyUserList = new ArrayList<>();
        copyUserList.addAll(userList);
        layoutInflater = LayoutInflater.from(context);
        // Context.getDrawable exists from API 21; the else branch uses Resources.getDrawable
        // instead.
        if (Build.VERSION.SDK_INT > 21) {
            groupHolder = context.getDrawable(R.drawable.icon_group);
        } else {
            groupHolder = context.getResources().getDrawable(R.drawable.icon_group);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views are inflated once, and their child lookups are cached in a ViewHolder stored
        // as the tag; reused views read the holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_contacts_new,null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameTextview = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
            holder.tv_role = convertView.findViewById(R.id.tv_role);
            holder.tv_role_jiaoshi = convertView.findViewById(R.id.tv_role_jiaoshi);
            holder.ll_tags = (LinearLayout) convertView.findViewById(R.id.ll_tags);
            holder.tv_xueduan = (TextView) convertView.findViewById(R.id.tv_xueduan);
            holder.tv_xueke = (TextView) convertView.findViewById(R.id.tv_xueke);
            holder.tv_xiaoqu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
            holder.divider = convertView.findViewById(R.id.divider1);
            holder.tv_name_group = (TextView) convertView.findViewById(R.id.tv_name_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // ni and header come from getNiCheng and getSetUsername, while previousHeader is the
        // current user's own section header, which is compared with the row above.
        User user = getItem(position);
        String ni = user.getNiCheng();
        String header = user.getSetUsername();
        String previousHeader = user.getHeader();
        // The header shows only on the first row of each run of equal headers: headers A, A, B
        // show it at positions 0 and 2. A null header hides it everywhere except position 0.
        if (position == 0 || (previousHeader != null
                && !previousHeader.equals(getItem(position - 1).getHeader()))) {
            // An empty header string hides the header even on the first row of a run.
            if ("".equals(previousHeader)) {
                holder.tvHeader.setVisibility(View.GONE);
            } else {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(previousHeader);
            }
        } else {
            holder.tvHeader.setVisibility(View.GONE);
        }
        // 显示数据
        if(header.equals("item_groups")){
            // 群聊item
            holder.nameTextview.setText(user.getNickname());
            // Rows whose getSetUsername value is "item_groups" are group chats: they use the fixed
            // group icon, show the name in tv_name_group instead of nameTextview, and hide the tag
            // strip and role label.
            holder.avatar.setImageDrawable(groupHolder);
            holder.nameTextview.setVisibility(View.INVISIBLE);
            holder.tv_name_group.setText(user.getNickname());
            holder.tv_name_group.setVisibility(View.VISIBLE);
            holder.ll_tags.setVisibility(View.INVISIBLE);
            holder.tv_role_jiaoshi.setVisibility(View.GONE);
        }else{
            holder.nameTextview.setVisibility(View.VISIBLE);
            holder.tv_name_group.setVisibility(View.GONE);
            // Person rows prefer the getBeiZhuMing value and fall back to getNiCheng.
            if(!TextUtil.isEmpty(user.getBeiZhuMing())){
                holder.nameTextview.setText(user.getBeiZhuMing());

            }else if(!TextUtil.isEmpty(user.getNiCheng())){
                ni = user.getNiCheng();
                holder.nameTextview.setText(ni);
            }
            // Picasso loads the encoded avatar URL resized to 100 by 100, using the application's
            // avatar drawable as both the placeholder and the error image.
            Picasso.get().load(URLHelper.encodedURL(user.getTouXiang())).error(MyApplication.getInstance().getAvatarPlaceHolder()).placeholder(MyApplication.getInstance()
                    .getAvatarPlaceHolder()).resize(100,100).into(holder.avatar);

            // getLeiXing 1 shows the role label and tags with all three tag texts cleared. Values
            // 2 and 3 fill the getXiaoQu text and the Dictionary lookups of getXueDuan and
            // getXueKe. The divider appears only when the Dictionary text for getXueKe is
            // non-empty.
            int val = user.getLeiXing();
            if(val == 1){
                holder.tv_role_jiaoshi.setVisibility(View.VISIBLE);
                holder.ll_tags.setVisibility(View.VISIBLE);
                holder.tv_xiaoqu.setText("");
                holder.tv_xueduan.setText("");
                holder.tv_xueke.setText("");
                holder.divider.setVisibility(View.GONE);
            }else if(val ==2){
                holder.tv_role_jiaoshi.setVisibility(View.VISIBLE);
                holder.ll_tags.setVisibility(View.VISIBLE);
                holder.tv_xiaoqu.setText(user.getXiaoQu());
                holder.tv_xueduan.setText(Dictionary.XueDuan(user.getXueDuan()));
                holder.tv_xueke.setText(Dictionary.XueKe(user.getXueKe()));
                if (TextUtil.isEmpty(Dictionary.XueKe(user.getXueKe()))) {
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }else if(val == 3){
                holder.tv_role_jiaoshi.setVisibility(View.VISIBLE);
                holder.ll_tags.setVisibility(View.VISIBLE);
                holder.tv_xiaoqu.setText(user.getXiaoQu());
                holder.tv_xueduan.setText(Dictionary.XueDuan(user.getXueDuan()));
                holder.tv_xueke.setText(Dictionary.XueKe(user.getXueKe()));
                if (TextUtil.isEmpty(Dictionary.XueKe(user.getXueKe()))) {
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    @Override
    public User getItem(int position){
        return userList.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    /**
     * Reads the map built by getSections; SparseIntArray.get returns 0 for a missing section,
     * which is the top of the list.
     */
    @Override
    public int getPositionForSection(int section) {
        return positionOfSection.get(section);
    }

    /**
     * Reads the map built by getSections; a position with no entry maps to section 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    @Override
    public Object[] getSections() {
        // Both maps are rebuilt from scratch on each call, so they match the current userList,
        // including after filtering.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        list.add(context.getString(R.string.search)
                .substring(0, 1));
        // Section 0 is the search label and always points at position 0.
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // Row 0's header is never compared, so it never becomes its own section. Example: headers
        // X, A, A, B give labels [search, A, B], positionOfSection {0:0, 1:1, 2:3} and
        // sectionOfPosition {0:0, 1:1, 2:1, 3:2}.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getHeader();
            int section = list.size() - 1;
            // A new section starts whenever a row's header differs from the last label, so a
            // header equal to an earlier, non-adjacent label becomes a second section.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }
    
    public Filter getFilter() {
        if (myFilter == null) {
            // The filter is created once and searches copyUserList, a snapshot of the list taken
            // here (ContactsActivity fills the list after building the adapter), while
            // publishResults rewrites userList in place. An empty query brings back the snapshot.
            copyUserList = new ArrayList<>(userList);
            myFilter = new MyFilter(copyUserList);
        }
        return myFilter;
    }
    
    // 过滤
    private class MyFilter extends Filter {
        /**
         * The list searched for non-empty queries, set from the snapshot that getFilter passes in.
         */
        List<User> mList = null;
        
        public MyFilter(List<User> mList) {
            this.mList = mList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering on a worker thread; the lock is the filter object
            // itself, which publishResults also synchronizes on.
            synchronized (this) {
                FilterResults results = new FilterResults();
                // A null source list becomes empty, so any non-empty query then matches nothing.
                if (mList == null) {
                    mList = new ArrayList<User>();
                }
                if (constraint == null || constraint.length() == 0) {
                    //没有过滤的内容，则使用源数据
                    results.values = copyUserList;
                    // An empty query returns the snapshot list itself, and publishResults then
                    // copies it into userList.
                    results.count = copyUserList.size();
                }else{
                    String filterString = constraint.toString();
                        int length= mList.size();
                        ArrayList<User> filterList = new ArrayList<User>();
                        for (int i = 0; i < length; i++) {
                            User user = mList.get(i);
                            String username = user.getUsername();
                            // When the chat SDK holds a conversation for this username, its
                            // conversation ID replaces the username as the text to match.
                            EMConversation conversation = EMClient.getInstance()
                                    .chatManager().getConversation(username);
                            if (conversation != null) {
                                username = conversation.conversationId();
                            }
                            // Matches case-sensitive prefixes of the whole string or of any
                            // space-separated word: query "li" matches "wang li" but not "Li" or
                            // "ali". break stops at the first matching word, so each user is added
                            // once.
                            if(username.startsWith(filterString)){
                                filterList.add(user);
                            }else{
                                String[] splitStrs = username.split(" ");
                                for (String name : splitStrs) {
                                    if(name.startsWith(filterString)){
                                        filterList.add(user);
                                        break;
                                    }
                                }
                            }
                        }
                        results.values = filterList;
                        results.count = filterList.size();
                }
                return results;
            }
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint,
                                                   FilterResults results) {
            // results.values is either the snapshot or a newly built list, never userList itself,
            // so clearing userList first does not lose the results.
            userList.clear();
            userList.addAll((List<User>) results.values);
            // With no matches, notifyDataSetInvalidated is sent instead of notifyDataSetChanged.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Holds the child views looked up once per inflated row in getView.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView nameTextview;
        TextView tvHeader;
        TextView tv_role;
        TextView tv_role_jiaoshi;
        TextView tv_xueduan;
        TextView tv_xueke;
        TextView tv_xiaoqu;
        LinearLayout ll_tags;
        TextView tv_name_group;
        View divider;
    }
}
