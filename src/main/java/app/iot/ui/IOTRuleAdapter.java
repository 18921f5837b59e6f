/*
 * Shows IoT rules as rows with a name, a repeating background, and edit and delete buttons, and
 * reports button taps to a registered IOTRuleListener. The adapter keeps its own copy of the
 * rules, which setRules replaces in full. Each inflated row gets one holder that is also its click
 * listener. getView rebinds the holder to the current position on every call, so a tap on a
 * recycled row looks up the rule now shown there. Taps made before setListener, or after it is
 * given null, are ignored.
 */
package app.iot.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.IOTRule;

import java.util.ArrayList;
import java.util.List;

public class IOTRuleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List rules = new ArrayList();
    private IOTRuleListener listener ;

    public interface IOTRuleListener{
        void onRuleDelete(IOTRule rule) ;
        void onRuleEdit(IOTRule rule) ;
    }

    public IOTRuleAdapter(Context context, List rules) {
        inflater = LayoutInflater.from(context);
        this.rules.addAll(rules);
    }

    /**
     * Cycles four backgrounds by position and dims the view to 80% opacity; position 6 gives 6 % 4
     * = 2 and so rule_back_3.
     */
    private void setPatternBackground(int position, View view){
        view.setAlpha(0.8f);
        switch (position % 4){
            case 0:
                view.setBackgroundResource(R.drawable.rule_back_1);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.rule_back_2);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.rule_back_3);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.rule_back_4);
                break;
        }
    }

    @Override
    public IOTRule getItem(int i) {
        if(rules != null){
            return (IOTRule) this.rules.get(i);
        }
        return null;
    }

    /**
     * Replaces the contents of the owned list rather than keeping the caller's list, then asks
     * attached views to redraw.
     */
    public void setRules(List rules) {
        this.rules.clear();
        this.rules.addAll(rules);
        notifyDataSetChanged();
    }

    public void setListener(IOTRuleListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if(rules != null){
            return this.rules.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        IOTRuleViewHolder viewHolder ;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_rule_new,null);
            viewHolder = new IOTRuleViewHolder();
            viewHolder.container = (FrameLayout) convertView.findViewById(R.id.fl_rule_container) ;
            viewHolder.editButton = (ImageView) convertView.findViewById(R.id.ic_edit) ;
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.selected_letter_text) ;
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_area);
            // Listeners are attached once per inflated row; the holder uses its bound position to
            // find which rule was tapped.
            viewHolder.deleteButton.setOnClickListener(viewHolder);
            viewHolder.editButton.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder) ;

        }else{
            viewHolder = (IOTRuleViewHolder) convertView.getTag() ;
        }

        // Runs on every getView call, so a recycled holder stops pointing at the position it
        // showed before.
        viewHolder.bind(i);

        final IOTRule iotRule = (IOTRule) this.rules.get(i) ;
        if(iotRule != null){
            viewHolder.nameText.setText(iotRule.getRuleName());
            setPatternBackground(i, viewHolder.container);
        }
        return convertView;
    }

    private class IOTRuleViewHolder implements View.OnClickListener {

        private int position ;

        FrameLayout container ;
        ImageView editButton ;
        TextView nameText ;
        ImageView deleteButton ;

        public void bind(int position){
            this.position = position ;
        }

        @Override
        public void onClick(View view) {
            IOTRule iotRule ;
            // Both buttons share this handler and are told apart by view id; the rule is looked up
            // by position at tap time, not when the row was drawn.
            switch (view.getId()){
                case R.id.ic_edit:
                    iotRule = (IOTRule) rules.get(position);
                    if(listener != null){
                        listener.onRuleEdit(iotRule);
                    }
                    break ;
                case R.id.delete_area :
                    iotRule = (IOTRule) rules.get(position);
                    if(listener != null){
                        listener.onRuleDelete(iotRule);
                    }
                    break ;
                default:
                    break ;
            }
        }
    }
}
