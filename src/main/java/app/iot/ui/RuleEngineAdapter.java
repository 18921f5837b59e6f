/*
 * Shows rule engines as rows with a name, an on/off toggle, a repeating background and a strip of
 * device icons, and forwards edit taps and toggle taps to an OnRuleEngineActionListener. The
 * adapter owns a copy of the engines, which setEngines replaces. getView rebinds each recycled
 * holder to its position, sets the toggle from the engine's state, and rebuilds the icon strip
 * through populateIcons. populateIcons draws trigger icons, an arrow and action icons, capped
 * around maxIcons. Icons come from getIconResource, which maps product ids and the global theme
 * style to drawables.
 */
package app.iot.ui;

import app.util.ConvertUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;

import java.util.ArrayList;
import java.util.List;

public class RuleEngineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List engines = new ArrayList();
    private Context context ;
    private OnRuleEngineActionListener listener ;
    /**
     * Caps the icon strip: five or more triggers end it with "...", and actions stop once the
     * running count passes this value.
     */
    private final int maxIcons = 5 ;
    public interface OnRuleEngineActionListener{
        void onEngineToggled(RuleEngine engine, boolean isEnabled, int position) ;

        void onEngineSelected(RuleEngine engine) ;
    }

    public RuleEngineAdapter(Context context, List engines) {
        inflater = LayoutInflater.from(context);
        this.engines.addAll(engines);
        this.context = context ;
    }

    /**
     * A null product id makes the switch throw NullPointerException; the callers below check for
     * an empty id first.
     */
    private int getIconResource(String productId){
        switch (productId){
            case "standart-chime" :
                return AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_bell_48 : R.drawable.pic_bell_48_man ;
            case "standart-video-doorbell" :
                return AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_doorbell_48 : R.drawable.pic_doorbell_48_man ;
        }
        return AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pic_devicedefault_48 : R.drawable.pic_devicedefault_48_man ;
    }

    /**
     * Uses the same four-way cycle as the rule adapter: position 5 gives 5 % 4 = 1 and
     * rule_back_2, at 80% opacity.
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

    // Trigger icons, then an arrow, then action icons; long rules are cut short
    private void populateIcons(RuleEngine engine, LinearLayout iconsContainer){
        int count = 0 ;
        // Clears the icons left from whichever engine this recycled row showed before.
        iconsContainer.removeAllViews();
        // One LayoutParams object, with a 10 dp right margin, is shared by every child added
        // below.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
        ((LinearLayout.LayoutParams) layoutParams).rightMargin = (int) ConvertUtils.dpToPixels(10, context) ;

        for(Object trigger : engine.getTriggers()){
            ImageView iconView = new ImageView(context);
            iconView.setLayoutParams(layoutParams);
            // A trigger with no device or an empty product id still gets an icon view with no
            // background, so it takes space and counts toward the cap.
            if( ((Trigger) trigger).getDevice() != null && !TextUtils.isEmpty(((Trigger) trigger).getDevice().getProductId())){
                iconView.setBackgroundResource(getIconResource(((Trigger) trigger).getDevice().getProductId()));
            }
            iconsContainer.addView(iconView);
            count++ ;
        }
        // With five triggers the strip shows five icons and "...", with no arrow and no actions.
        if(count >= maxIcons){
            TextView moreText = new TextView(context);
            moreText.setLayoutParams(layoutParams);
            moreText.setText("...");
            iconsContainer.addView(moreText);
            return ;
        }

        ImageView arrowView = new ImageView(context);
        arrowView.setLayoutParams(layoutParams);
        arrowView.setBackgroundResource(R.drawable.pic_arrow);
        iconsContainer.addView(arrowView);
        count++ ;

        for(Object action : engine.getActions()){
            ImageView iconView = new ImageView(context);
            iconView.setLayoutParams(layoutParams);
            if(((Action) action).getConfiguration() != null && !TextUtils.isEmpty(((Action) action).getConfiguration().getProductId())){
                iconView.setBackgroundResource(getIconResource(((Action) action).getConfiguration().getProductId()));
            }
            iconsContainer.addView(iconView);
            // The count includes triggers and the arrow. Two triggers and four actions: the arrow
            // makes 3 and the actions make 4, 5, 6; at 6 the total of 6 exceeds 5, so a more icon
            // follows the third action. Two triggers and three actions also reach 6, but their
            // total is 5, so all three actions show with no more icon.
            if(++count > maxIcons && engine.getTriggers().size() + engine.getActions().size() > maxIcons){
                ImageView moreIcon = new ImageView(context);
                moreIcon.setLayoutParams(layoutParams);
                moreIcon.setBackgroundResource(R.drawable.pic_arrow_more);
                iconsContainer.addView(moreIcon);
                return ;
            }
        }
    }

    @Override
    public RuleEngine getItem(int i) {
        if(engines != null){
            try {
                // Any exception, such as an out-of-range index, is printed and null is returned
                // instead of thrown.
                return (RuleEngine) this.engines.get(i);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    public void setListener(OnRuleEngineActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if(engines != null){
            return this.engines.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RuleEngineViewHolder viewHolder ;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_rule_engine,null);
            viewHolder = new RuleEngineViewHolder();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.rule_container) ;
            viewHolder.editButton = (ImageView) convertView.findViewById(R.id.ic_edit) ;
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.rule_name_text) ;
            viewHolder.iconsContainer = (LinearLayout) convertView.findViewById(R.id.setting_ring_tone);
            viewHolder.toggle = (ToggleButton) convertView.findViewById(R.id.group_toggle) ;
            // The toggle and the edit button share the holder as listener, set once per inflated
            // row.
            viewHolder.toggle.setOnClickListener(viewHolder);
            viewHolder.editButton.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder) ;

        }else{
            viewHolder = (RuleEngineViewHolder) convertView.getTag() ;
        }

        // Rebinding on every call keeps taps on a recycled row tied to the engine now shown.
        viewHolder.bind(i);

        final RuleEngine ruleEngine = (RuleEngine) this.engines.get(i) ;
        if(ruleEngine != null){
            viewHolder.nameText.setText(ruleEngine.getName());
            // The toggle is checked only for "started"; other values uncheck it. With no state
            // value the toggle is unchecked.
            if(ruleEngine.getState() != null && !TextUtils.isEmpty(ruleEngine.getState().getValue())){
                viewHolder.toggle.setChecked("started".equals(ruleEngine.getState().getValue()));
            }else{
                viewHolder.toggle.setChecked(false);
            }
            setPatternBackground(i, viewHolder.container);
            populateIcons(ruleEngine, viewHolder.iconsContainer);
        }
        return convertView;
    }

    /**
     * Replaces the owned list's contents and triggers a redraw, which reads each engine's state
     * into its toggle again.
     */
    public void setEngines(List engines){
        this.engines.clear();
        this.engines.addAll(engines);
        notifyDataSetChanged();
    }

    private class RuleEngineViewHolder implements View.OnClickListener {

        private int position ;

        LinearLayout container ;
        ImageView editButton ;
        TextView nameText ;
        LinearLayout iconsContainer ;
        ToggleButton toggle ;

        public void bind(int position){
            this.position = position ;
        }

        @Override
        public void onClick(View view) {
            RuleEngine ruleEngine ;
            switch (view.getId()){
                case R.id.ic_edit :
                    ruleEngine = (RuleEngine) engines.get(position);
                    if(listener != null){
                        listener.onEngineSelected(ruleEngine);
                    }
                    break ;
                case R.id.group_toggle :
                    ruleEngine = (RuleEngine) engines.get(position);
                    if(listener != null){
                        // A ToggleButton flips its checked state before the click listener runs,
                        // so this reports the state the user just chose. The engine's own state is
                        // not changed here, and the next getView sets the toggle from that state
                        // again.
                        listener.onEngineToggled(ruleEngine,    toggle.isChecked(), position);
                    }
                    break ;
                default:
                    break ;
            }
        }
    }
}
