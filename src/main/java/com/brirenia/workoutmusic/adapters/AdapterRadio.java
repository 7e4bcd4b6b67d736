/*
 * Binds workout radio stations to RecyclerView rows, sizing each row's artwork from the screen
 * width and picking a bundled image first by the item's category name and then by its station
 * name. A tap goes through Tools to the adapter's own click listener. That listener checks the
 * network, stops a running RadioService when needed, copies the shown list into
 * Constant.currentPlayList and asks MainActivity to play the tapped position. A long press goes to
 * an optional overflow listener set from outside. arrayList is what is displayed and played, while
 * filteredArrayList keeps the list given at construction; NameFilter searches that list and swaps
 * arrayList for the matches.
 */
package com.brirenia.workoutmusic.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.Tools;

import java.util.ArrayList;

public class AdapterRadio extends RecyclerView.Adapter<AdapterRadio.MyViewHolder> {


    /**
     * The list currently shown. Binding, item count and the playlist built on a tap all read this
     * field, so after filtering they see the matches rather than the full list.
     */
    private ArrayList<ItemRadio> arrayList;
    /**
     * Despite its name, this holds the list passed to the constructor. The filter always searches
     * this full list, so narrowing the search never compounds on an earlier result.
     */
    private ArrayList<ItemRadio> filteredArrayList;
    /**
     * The play path casts this to MainActivity, so the adapter must be created with that activity
     * as its context for taps to start playback.
     */
    private Context context;
    /**
     * Network checks and tap dispatch go through this helper, which is built around this adapter's
     * onItemClickListener.
     */
    private Tools tools;
    private NameFilter filter;
    /**
     * Stays null until setOnItemOverflowClickListener is called; the long-press handler checks for
     * null and simply consumes the press when no listener is set.
     */
    private OnItemClickListener mOnItemOverflowClickListener;

    public void setOnItemOverflowClickListener(final OnItemClickListener mItemOverflowClickListener) {
        this.mOnItemOverflowClickListener = mItemOverflowClickListener;
    }

    /**
     * The caller's list is stored in both fields as the same reference, so until a non-empty
     * filter runs, arrayList and filteredArrayList are one list. onItemClickListener is a field
     * initializer, so it is already assigned when it is passed to Tools here.
     */
    public AdapterRadio(Context context, ArrayList<ItemRadio> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        tools = new Tools(context, onItemClickListener);
        filteredArrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_radio, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        // Reads from arrayList, so positions refer to the filtered list when a filter is active.
        final ItemRadio objAllBean = arrayList.get(position);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Each image takes half the screen width less 32 px and keeps an 820:599 shape. For
        // example, a 1080 px wide screen gives a width of 540 - 32 = 508 and a height of 508 * 599
        // / 820 = 371.08, truncated to 371.
        int fullWidth = displayMetrics.widthPixels;
        int imgWidth = fullWidth / 2 - 32;
        int imgHeight = (int) (imgWidth * 599.0f / 820.0f);

        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        // Reassigning the layout params is needed for the new size to take effect on a recycled
        // view as well as a fresh one.
        holder.imageView.setLayoutParams(params);


        Log.d("RecentTabFragment", String.valueOf(arrayList.get(position).getRadio_image()));

        // Resets the image and starts the artwork load for this item. It runs on every bind
        // because rows are recycled.
        getCatagory(holder, objAllBean);

        // A long press opens the track's overflow menu.
        holder.ripple.setOnLongClickListener(v -> {
            if (mOnItemOverflowClickListener != null) {
                mOnItemOverflowClickListener.onItemClick(v, objAllBean, holder.getAdapterPosition());
            }
            return true;
        });
        // The position is read when the tap happens rather than captured at bind time, so it
        // follows any moves the adapter has made since the row was bound.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tools was built with onItemClickListener, and the empty string is passed as the
                // type argument; that listener's onClick does not use the type.
                tools.clickListener(holder.getAdapterPosition(), "");
            }
        });

    }

    /**
     * Callback for the long-press overflow action. It receives the pressed row view, the bound
     * item and the holder's adapter position at the moment of the press.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ItemRadio obj, int pos);
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row count shrinks to the match count while a filter is
        // applied.
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across filtering or data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is returned.
        return 1;
    }

    /**
     * Holds the ripple container that receives taps and long presses, and the logo image that
     * getCatagory fills.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        private MaterialRippleLayout ripple;
        private ImageButton imageView_fav;


        private MyViewHolder(View itemView) {
            super(itemView);
            ripple = itemView.findViewById(R.id.ripple);
            imageView = itemView.findViewById(R.id.row_logo);
        }
    }

    /**
     * Case-insensitive substring search on station names. As a Filter, performFiltering runs off
     * the main thread and publishResults runs on it.
     */
    private class NameFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-cases the constraint once so that each name only needs its own lower-casing
            // before the contains check.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A non-empty constraint collects matches in list order. For example, "RUN" becomes
            // "run" and keeps "Run for It", "Tread Mill Run" and "Training Run". An empty
            // constraint returns the full original list.
            if (constraint.toString().length() > 0) {
                ArrayList<ItemRadio> filteredItems = new ArrayList<ItemRadio>();

                for (int i = 0, l = filteredArrayList.size(); i < l; i++) {
                    if (filteredArrayList.get(i).getRadio_name().toLowerCase().contains(constraint)) {
                        filteredItems.add(filteredArrayList.get(i));
                    }
                }

                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized (this) {
                    result.values = filteredArrayList;
                    result.count = filteredArrayList.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the displayed list and redraws every row. An empty search restores the very
            // list object given to the constructor.
            arrayList = (ArrayList<ItemRadio>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Playback handler for a tap on a row. Without a network connection it only shows a toast.
     */
    private Tools.onItemClickListener onItemClickListener = new Tools.onItemClickListener() {

        @Override
        public void onClick(int position, String type) {
            if (tools.isNetworkAvailable() == true) {

                // When the radio service is already running, this branch sends a STOP intent to
                // RadioService, switches the tab layout to its first tab and starts playback 2000
                // ms later. Otherwise playback starts at once.
                if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
                    // Radio service is running; stop it before starting playback
                    Log.d("MainActivity", "RadioService is running triggered");
                    Intent stopRadio = new Intent(context, RadioService.class); // Build the intent
                    stopRadio.setAction("com.brirenia.workoutmusicRadioService.action.STOP"); // Set the action of the intent
                    context.stopService(stopRadio);
                    FragmentTabLayout.tabLayout.selectTab(FragmentTabLayout.tabLayout.getTabAt(0));


                    // A Handler created without a Looper binds to the current thread's looper,
                    // which here is the main thread that delivered the tap.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task reads arrayList when it runs, not when the tap
                            // happened, so a filter applied during the two-second wait changes the
                            // playlist it copies.
                            Constant.currentPlayList.clear();
                            Constant.currentPlayList.addAll(arrayList);
                            Log.d("RecentTabFragment", String.valueOf(arrayList.get(position).getRadio_image()));
                            ((MainActivity) context).clickPlay(position, true);
                        }
                    }, 2000);

                } else {
                    // The playlist is cleared and refilled with the whole displayed list, and the
                    // position is an index into it, so MainActivity plays the tapped item within
                    // the current list.
                    Constant.currentPlayList.clear();
                    Constant.currentPlayList.addAll(arrayList);
                    Log.d("RecentTabFragment", String.valueOf(arrayList.get(position).getRadio_image()));
                    ((MainActivity) context).clickPlay(position, true);
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();

            }
        }
    };

    /**
     * Picks the artwork from the category name, then from the station name. Every match is exact
     * and case-sensitive after trimming. If nothing matches, no image is loaded, and the row
     * shows the placeholder instead of a recycled view's artwork.
     */
    private void getCatagory(MyViewHolder holder, ItemRadio objAllBean) {
        // Logs the untrimmed category name, while the switch below compares the trimmed one.
        Log.d("AdapterRadio", objAllBean.getCategory_name());
        // Cancels any Picasso load still pending for this recycled ImageView, so an earlier item's
        // artwork cannot arrive after the placeholder and overwrite it.
        Picasso.get().cancelRequest(holder.imageView);
        holder.imageView.setImageResource(R.drawable.ic_thumbnail);
        // Only the category is trimmed here. Each category method then matches the station name,
        // so a station name that appears under two categories, such as "Cool Down" under Fitness
        // and Walking, gets the image chosen by its category.
        switch (objAllBean.getCategory_name().trim()) {
            case "New":
            case "New ":
                NewCatagory(holder, objAllBean);
                break;
            case "Upbeat":
                UpBeat(holder, objAllBean);
                break;
            case "Warm Up":
                WarmUp(holder, objAllBean);
                break;
            case "Walking":
                Walking(holder, objAllBean);
                break;
            case "Running":
                Running(holder, objAllBean);
                break;
            case "Stretch":
                Stretch(holder, objAllBean);
                break;
            case "HIT":
                Hit(holder, objAllBean);
                break;
            case "Motivation":
                Motivation(holder, objAllBean);
                break;
            case "Dance":
                Dance(holder, objAllBean);
                break;
            case "Aerobic":
                Aerobic(holder, objAllBean);
                break;
            case "Gym":
                Gym(holder, objAllBean);
                break;
            case "Energize":
                Energize(holder, objAllBean);
                break;
            case "Bodybuilding":
                BodyBuilding(holder, objAllBean);
                break;
            case "Cardio":
                Cardio(holder, objAllBean);
                break;
            case "Fitness":
                Fitness(holder, objAllBean);
                break;

        }
    }

    /**
     * Loads a bundled drawable through Picasso into the row's image. It scales the drawable to fit
     * within 300x215 px without cropping, rounds the corners by 8dp, and shows the placeholder
     * until the load finishes. The callback only logs the outcome, so a failed load leaves
     * whatever Picasso shows on error.
     */
    void setImage(MyViewHolder holder, int imgSRC) {
        Picasso.get()
                .load(imgSRC)    // Load the image from resources
                .placeholder(R.drawable.ic_thumbnail) // Placeholder image while loading
                .resize(300, 215)           // Resize the image to 300x215 pixels
                .centerInside()             // Scale down the image to fit within the given bounds
                .transform(new RoundedTransformationBuilder()
                        .cornerRadiusDp(8f) // Set corner radius to 8dp
                        .oval(false)        // Use a rectangular shape
                        .build())           // Apply the transformation
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("AdapterRadio", "Picasso Image loaded successfully");
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("AdapterRadio", "Picasso Image load error");
                    }
                });
    }

    /**
     * Unlike the other category methods, this one matches the station name without trimming. Names
     * are a three-letter month, a typographic opening quote and a two-digit year from 24 to 30;
     * only the month chooses the image, and a straight apostrophe or any other year matches
     * nothing.
     */
    void NewCatagory(MyViewHolder holder, final ItemRadio objAllBean) {

        switch (objAllBean.getRadio_name()) {
            case "May ‘24":
            case "May ‘25":
            case "May ‘26":
            case "May ‘27":
            case "May ‘28":
            case "May ‘29":
            case "May ‘30":
                setImage(holder,R.drawable.ic_new_catagor_may);
                break;
            case "Nov ‘24":
            case "Nov ‘25":
            case "Nov ‘26":
            case "Nov ‘27":
            case "Nov ‘28":
            case "Nov ‘29":
            case "Nov ‘30":
                setImage(holder,R.drawable.ic_new_catagor_nov);
                break;
            case "Aug ‘24":
            case "Aug ‘25":
            case "Aug ‘26":
            case "Aug ‘27":
            case "Aug ‘28":
            case "Aug ‘29":
            case "Aug ‘30":
                setImage(holder,R.drawable.ic_new_catagor_aug);
                break;
            case "Sep ‘24":
            case "Sep ‘25":
            case "Sep ‘26":
            case "Sep ‘27":
            case "Sep ‘28":
            case "Sep ‘29":
            case "Sep ‘30":
                setImage(holder,R.drawable.ic_new_catagor_sep);
                break;

            case "Dec ‘24":
            case "Dec ‘25":
            case "Dec ‘26":
            case "Dec ‘27":
            case "Dec ‘28":
            case "Dec ‘29":
            case "Dec ‘30":
                setImage(holder,R.drawable.ic_new_catagor_dec);
                break;

            case "Jan ‘24":
            case "Jan ‘25":
            case "Jan ‘26":
            case "Jan ‘27":
            case "Jan ‘28":
            case "Jan ‘29":
            case "Jan ‘30":
                setImage(holder,R.drawable.ic_new_catagor_jan);
                break;

            case "Feb ‘24":
            case "Feb ‘25":
            case "Feb ‘26":
            case "Feb ‘27":
            case "Feb ‘28":
            case "Feb ‘29":
            case "Feb ‘30":
                setImage(holder,R.drawable.ic_new_catagor_feb);
                break;

            case "Mar ‘24":
            case "Mar ‘25":
            case "Mar ‘26":
            case "Mar ‘27":
            case "Mar ‘28":
            case "Mar ‘29":
            case "Mar ‘30":
                setImage(holder,R.drawable.ic_new_catagor_mar);
                break;

            case "Apr ‘24":
            case "Apr ‘25":
            case "Apr ‘26":
            case "Apr ‘27":
            case "Apr ‘28":
            case "Apr ‘29":
            case "Apr ‘30":
                setImage(holder,R.drawable.ic_new_catagor_apr);
                break;

            case "Jun ‘24":
            case "Jun ‘25":
            case "Jun ‘26":
            case "Jun ‘27":
            case "Jun ‘28":
            case "Jun ‘29":
            case "Jun ‘30":
                setImage(holder,R.drawable.ic_new_catagor_jun);
                break;

            case "Jul ‘24":
            case "Jul ‘25":
            case "Jul ‘26":
            case "Jul ‘27":
            case "Jul ‘28":
            case "Jul ‘29":
            case "Jul ‘30":
                setImage(holder,R.drawable.ic_new_catagor_jul);
                break;

            case "Oct ‘24":
            case "Oct ‘25":
            case "Oct ‘26":
            case "Oct ‘27":
            case "Oct ‘28":
            case "Oct ‘29":
            case "Oct ‘30":
                setImage(holder,R.drawable.ic_new_catagor_oct);
                break;
        }
    }

    /**
     * The switch below has no default, so an unknown Aerobic name keeps the placeholder set in
     * getCatagory.
     */
    void Aerobic(MyViewHolder holder, final ItemRadio objAllBean) {

        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Fitness":
                setImage(holder,R.drawable.ic_aerobic_fitness);
                break;
            case "Heart Beats":
                setImage(holder,R.drawable.ic_aerobic_heart_beats);
                break;
            case "Motivate":
                setImage(holder,R.drawable.ic_aerobic_motivate);
                break;
            case "Step":
                 setImage(holder,R.drawable.ic_aerobic_step);
                break;
            case "Burn Mix":
                 setImage(holder,R.drawable.ic_aerobic_burn_mix);
                break;
            case "Endurance":
                  setImage(holder,R.drawable.ic_aerobic_endurance);
                break;
        }
    }

    /**
     * Same pattern as the other category methods: the trimmed station name is matched exactly,
     * case included, and an unmatched name leaves the placeholder.
     */
    void BodyBuilding(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Keep Up":
                 setImage(holder,R.drawable.ic_bodybuilding_keep_up);
                Log.d("AdapterRadio", objAllBean.getRadio_name());
                break;
            case "Push":
                setImage(holder,R.drawable.ic_bodybuilding_push);
                break;
            case "In Control":
                   setImage(holder,R.drawable.ic_bodybuilding_in_control);
                Log.d("AdapterRadio", objAllBean.getRadio_name());
                break;
            case "Going on":
                setImage(holder,R.drawable.ic_bodybuilding_going_on);
                break;
            case "Beast Mode":
                 setImage(holder,R.drawable.ic_bodybuilding_beast_mode);
                break;
            case "Epic Build":
                setImage(holder,R.drawable.ic_bodybuilding_epic_build);
                break;
        }
    }

    /**
     * Exact, case-sensitive matching means, for example, "Fight It" would not match the "Fight it"
     * label and would keep the placeholder.
     */
    void Cardio(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Persevere":
                   setImage(holder,R.drawable.ic_cardio_persevere);
                break;
            case "Target":
                setImage(holder,R.drawable.ic_cardio_target);
                break;
            case "Resilience":
                setImage(holder,R.drawable.ic_cardio_resilience);
                Log.d("AdapterRadio", objAllBean.getRadio_name());
                break;
            case "Jump":
                 setImage(holder,R.drawable.ic_cardio_jump);
                break;
            case "Fight it":
                setImage(holder,R.drawable.ic_cardio_fight_it);
                Log.d("AdapterRadio", objAllBean.getRadio_name());
                break;
            case "High":
                  setImage(holder,R.drawable.ic_cardio_high);
                break;
        }
    }

    /**
     * "Zumba", "Zumba Fit" and "Zumba Hits" are separate exact labels; a switch on strings
     * compares whole values, so there is no prefix matching between them.
     */
    void Dance(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Zumba":
                 setImage(holder,R.drawable.ic_dance_zumba);
                break;
            case "Zumba Fit":
                 setImage(holder,R.drawable.ic_dance_zumba_fit);
                break;
            case "Zumba Hits":
                 setImage(holder,R.drawable.ic_dance_zumba_hits);
                break;
            case "Feel It":
                setImage(holder,R.drawable.ic_dance_feel_it);
                break;
            case "Quiet":
                 setImage(holder,R.drawable.ic_dance_quiet);
                break;
            case "The Beat":
                setImage(holder,R.drawable.ic_dance_the_beat);
                break;
        }
    }

    /**
     * Each Energize station maps to one drawable, and names not listed here show the placeholder.
     */
    void Energize(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Fuel":
                setImage(holder,R.drawable.ic_energize_fuel);
                break;
            case "Empowered":
                setImage(holder,R.drawable.ic_energize_empowered);
                break;
            case "Fast Work":
                setImage(holder,R.drawable.ic_energize_fast_work);
                break;
            case "Electric":
                setImage(holder,R.drawable.ic_energize_electric);
                break;
            case "Recharged":
                setImage(holder,R.drawable.ic_energize_recharged);
                break;
            case "HipHop Workout":
                setImage(holder,R.drawable.ic_energize_hiphop);
                break;
        }
    }

    /**
     * This switch is reached through the Fitness category, not through the Aerobic station that is
     * also named "Fitness".
     */
    void Fitness(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Hard":
                setImage(holder,R.drawable.ic_fitness_hard);
                break;
            case "Rocky":
                setImage(holder,R.drawable.ic_fitness_rocky);
                break;
            case "Cool Down":
                setImage(holder,R.drawable.ic_fitness_cool_down);
                break;
            case "House":
                setImage(holder,R.drawable.ic_fitness_house);
                break;
            case "Fitness Focus":
                setImage(holder,R.drawable.ic_fitness_focus);
                break;
            case "Aggressive":
                setImage(holder,R.drawable.ic_fitness_aggressive);
                break;
        }
    }

    /**
     * A station named "Gym" under the Gym category gets its own image. The same name under another
     * category would be looked up in that category's switch instead.
     */
    void Gym(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Strong HipHop":
                  setImage(holder,R.drawable.ic_gym_strong_hiphop);
                break;
            case "Workout Mix":
                  setImage(holder,R.drawable.ic_gym_workout_mix);
                break;
            case "On the Trail":
                  setImage(holder,R.drawable.ic_gym_on_the_trail);
                break;
            case "Bass":
                  setImage(holder,R.drawable.ic_gym_bass);
                break;
            case "Classic Rock":
                  setImage(holder,R.drawable.ic_gym_classic_rock);
                break;
            case "Gym":
                  setImage(holder,R.drawable.ic_gym_gym);
                break;
        }
    }

    /**
     * Reached for the category "HIT"; the station names below are matched after trimming.
     */
    void Hit(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Explosive":
                 setImage(holder,R.drawable.ic_hit_explosive);
                break;
            case "Intensity":
                  setImage(holder,R.drawable.ic_hit_intensity);
                break;
            case "Focus":
                setImage(holder,R.drawable.ic_hit_focus);
                break;
            case "Positive":
                 setImage(holder,R.drawable.ic_hit_positive);
                break;
            case "Work it Out":
             setImage(holder,R.drawable.ic_hit_work_it_out);
                break;
            case "Attack":
                setImage(holder,R.drawable.ic_hit_attack);
                break;
        }
    }

    /**
     * The labels are matched exactly as written here, so a station name must use the same spelling
     * to get its image.
     */
    void Motivation(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Power":
                setImage(holder,R.drawable.ic_motivation_power);
                break;
            case "Strong Beats":
                setImage(holder,R.drawable.ic_motivation_strong_beats);
                break;
            case "Figther":
                 setImage(holder,R.drawable.ic_motivation_fighter);
                break;
            case "Keep Fit Mix":
               setImage(holder,R.drawable.ic_motivation_keep_fit_mix);
                break;
            case "Inspire":
                setImage(holder,R.drawable.ic_motivation_inspire);
                break;
            case "Go for it":
               setImage(holder,R.drawable.ic_motivation_go_for_it);
                break;
        }
    }

    /**
     * Running and UpBeat each have their own pace-related station ("Keep the Pace" here, "Keep
     * Pace" in UpBeat), and the two strings do not match each other.
     */
    void Running(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Warrior":
                 setImage(holder,R.drawable.ic_running_warrior);
                break;
            case "Run for It":
                 setImage(holder,R.drawable.ic_running_run_for_it);
                break;
            case "Tread Mill Run":
               setImage(holder,R.drawable.ic_running_tread_mill_run);
                break;
            case "Energy":
               setImage(holder,R.drawable.ic_running_energy);
                break;
            case "Keep the Pace":
                setImage(holder,R.drawable.ic_running_keep_the_pace);
                break;
            case "Training Run":
                 setImage(holder,R.drawable.ic_running_training_run);
                break;
        }
    }

    /**
     * "Yoga" and "Yoga Calm" are distinct labels; only an exact match picks each image.
     */
    void Stretch(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Yoga Calm":
                 setImage(holder,R.drawable.ic_stretch_yoga_calm);
                break;
            case "Tai Chi":
                setImage(holder,R.drawable.ic_stretch_tai);
                break;
            case "Pilates":
                  setImage(holder,R.drawable.ic_stretch_pilates);
                break;
            case "Up Beat Yoga":
                setImage(holder,R.drawable.ic_stretch_up_beat_yoga);
                break;
            case "Yoga":
                setImage(holder,R.drawable.ic_stretch_yoga);
                break;
            case "Centre Yoga":
                 setImage(holder,R.drawable.ic_stretch_centre_yoga);
                break;
        }
    }

    /**
     * Reached for the category "Upbeat", with a lower-case b; a category written "UpBeat" matches
     * no case in getCatagory.
     */
    void UpBeat(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "No Fear":
                setImage(holder,R.drawable.ic_upbeat_no_fear);
                break;
            case "Power Session":
                setImage(holder,R.drawable.ic_upbeat_power_session);
                break;
            case "Keep Pace":
                setImage(holder,R.drawable.ic_upbeat_keep_pace);
                break;
            case "Pulse":
                setImage(holder,R.drawable.ic_upbeat_pulse);
                break;
            case "Feel":
                setImage(holder,R.drawable.ic_upbeat_feel);
                break;
            case "Happy Heart":
                setImage(holder,R.drawable.ic_upbeat_happy_heart);
                break;
        }
    }

    /**
     * This is the only category method with a default branch. It logs a warning with the untrimmed
     * name, and the row keeps the placeholder.
     */
    void Walking(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Cool Down":
               setImage(holder,R.drawable.ic_walking_cool_down);
                break;
            case "Calming Walk":
               setImage(holder,R.drawable.ic_walking_calming_walk);
                break;
            case "Peaceful Jog":
              setImage(holder,R.drawable.ic_walking_peaceful_jog);
                break;
            case "Jogging":
               setImage(holder,R.drawable.ic_walking_jogging);
                break;
            case "Walk Free":
              setImage(holder,R.drawable.ic_walking_walk_free);
                break;
            case "Relax Walk":
               setImage(holder,R.drawable.ic_walking_relax_walk);
                break;


            default:
                Log.w("AdapterRadio", "Unexpected radio name: " + objAllBean.getRadio_name());
        }
    }

    /**
     * A station named "Warm Up" under the Warm Up category maps to its own image, because category
     * and station are matched in separate switches.
     */
    void WarmUp(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterRadio", objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {

            case "Reach":
               setImage(holder,R.drawable.ic_warm_up_reach);
                break;
            case "Warm Up":
                setImage(holder,R.drawable.ic_warm_up_warm_up);
                break;
            case "Build Speed":
               setImage(holder,R.drawable.ic_warm_up_build_speed);
                break;
            case "Breathe Fit":
               setImage(holder,R.drawable.ic_warm_up_breathe);
                break;
            case "Feel Good":
               setImage(holder,R.drawable.ic_warm_up_feel_good);
                break;
            case "Get Moving":
              setImage(holder,R.drawable.ic_warm_up_get_moving);
                break;
        }
    }




}
