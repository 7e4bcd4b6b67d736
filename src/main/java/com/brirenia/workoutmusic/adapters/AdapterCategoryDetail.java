/*
 * Shows one category's radio items as artwork cards in a RecyclerView, with name search and
 * tap-to-play. onBindViewHolder sizes each thumbnail from the screen width. It then calls
 * getCatagory, which picks a per-category table method; that method maps the item's radio name to
 * a bundled drawable and passes it to setImage for a Picasso load. The adapter keeps the full list
 * and a filtered view of it. The Filter replaces only the filtered view, and both the rows and the
 * playlist built on a tap read from that view. A tap copies the shown list into
 * Constant.currentPlayList and asks MainActivity to play the tapped index, first stopping
 * RadioService and waiting if it is running.
 */
package com.brirenia.workoutmusic.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the category detail list, and the source of the Filter used for search. Rows, item
 * count and tap-to-play all read productListFiltered, so everything the user sees and plays
 * follows the current search.
 */
public class AdapterCategoryDetail extends RecyclerView.Adapter<AdapterCategoryDetail.MyViewHolder> implements Filterable {
    /**
     * Must be a MainActivity: the click handler casts it to call clickPlay, so any other Context
     * makes a tap throw ClassCastException. It is also used to read display metrics for thumbnail
     * sizing.
     */
    private Context context;
    /**
     * The full, unfiltered list. The adapter never replaces it, and every search runs against it,
     * so clearing the query brings all items back.
     */
    private List<ItemRadio> productList;
    /**
     * The list the rows are drawn from. It starts as the same reference as productList and is
     * replaced only in publishResults.
     */
    private List<ItemRadio> productListFiltered;
    /**
     * Optional long-press handler. When it is null, a long press is still consumed but does
     * nothing.
     */
    private OnItemClickListener mOnItemOverflowClickListener;


    /**
     * Can be set or replaced at any time; each long press reads the field when it happens, so rows
     * already bound use the newest listener.
     */
    public void setOnItemOverflowClickListener(final OnItemClickListener mItemOverflowClickListener) {
        this.mOnItemOverflowClickListener = mItemOverflowClickListener;
    }

    /**
     * Stores the caller's list without copying it, so both internal fields point at the caller's
     * list until a search runs. Later changes to that list show up here once the adapter is
     * notified.
     */
    public AdapterCategoryDetail(Context context, List<ItemRadio> productList) {
        this.context = context;
        this.productList = productList;
        this.productListFiltered = productList;
    }

    /**
     * There is a single view type, so every row uses the same layout.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own layout params are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_radio, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Reads from the filtered list, because getItemCount reports its size and positions refer
        // to it.
        final ItemRadio objAllBean = productListFiltered.get(position);
        holder.textView_freq.setText(objAllBean.getRadio_name());
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // Half the screen width minus 32 px, so two cards fit across with room for margins. On a
        // 1080 px wide screen this is 540 − 32 = 508.
        int width = displaymetrics.widthPixels / 2 - 32;

        // two thumbnails per row, keeping the 820x599 artwork ratio
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = width;
        // Continuing the 1080 px example: 508 × 599 / 820 = 371.09, which truncates to 371 px
        // high.
        layoutParams.height = (int) (width * 599f / 820f);
        holder.imageView.setLayoutParams(layoutParams);


        // The text was already set above; the next step decides only whether it is visible.
        holder.textView_freq.setText(objAllBean.getRadio_name());

        // This test lowercases and trims the category, but getCatagory compares it exactly and
        // with case. A category of "NEW" therefore shows its name here but matches no case there,
        // and keeps the placeholder image. Both branches call getCatagory, so artwork loads
        // whatever the visibility.
        if (objAllBean.getCategory_name().toLowerCase().trim().equals("new")) {
            holder.textView_freq.setVisibility(View.VISIBLE);
            getCatagory(holder, objAllBean);

        } else {
            holder.textView_freq.setVisibility(View.GONE);
            getCatagory(holder, objAllBean);
        }

        // position is captured at bind time, and the list is read when the click happens. Both
        // refer to productListFiltered, so the playlist built below lines up with the tapped
        // index.
        // A long press opens the track's overflow menu.
        holder.ripple.setOnLongClickListener(v -> {
            // getAdapterPosition gives the holder's current position, which may differ from the
            // bind-time position. It can be RecyclerView.NO_POSITION while the item is being
            // removed.
            if (mOnItemOverflowClickListener != null) {
                mOnItemOverflowClickListener.onItemClick(v, objAllBean, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
        // Tap-to-play. The playlist is the whole shown list, not just the tapped item, so
        // MainActivity can step through neighbouring items from the tapped index.
        holder.ripple.setOnClickListener(view -> {
            // Depends on FragmentRadioStation.getInstance() giving a live fragment that can report
            // whether the service runs.
            if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
                Log.d("MainActivity", "RadioService is running triggered");

                // stop the running service first, then start playback after it has shut down
                final Intent serviceIntent = new Intent(view.getContext(), RadioService.class);
                // Sets the stop action on the intent, although stopService ends the service
                // whatever the action.
                serviceIntent.setAction("com.brirenia.workoutmusicRadioService.action.STOP");

                // stopService returns at once and the service shuts down later; that is why
                // playback is started after a fixed delay.
                view.getContext().stopService(serviceIntent);
                // The no-argument Handler uses the current thread's Looper, which here is the UI
                // thread, because click listeners run there. In this branch the list is copied
                // when the 2000 ms delay ends, so a search made during that time changes the
                // playlist while position stays the tapped value.
                new Handler().postDelayed(() -> {
                    // The list is cleared before being refilled, so the shared playlist always
                    // holds exactly the shown items in display order.
                    Constant.currentPlayList.clear();
                    Constant.currentPlayList.addAll(productListFiltered);
                    ((MainActivity) (context)).clickPlay(position, true);
                    Log.d("MainActivity", "Handler().postDelayed(() -> triggered");
                }, 2000);
            } else {
                // When the service is not running, the playlist is rebuilt and played right away,
                // with no delay.
                Constant.currentPlayList.clear();
                Constant.currentPlayList.addAll(productListFiltered);
                ((MainActivity) (context)).clickPlay(position, true);
            }
        });

    }

    /**
     * Counts the filtered list, so after a search the RecyclerView asks only for that many rows.
     */
    @Override
    public int getItemCount() {
        return productListFiltered.size();
    }

    /**
     * Returns a new Filter on each call. Android's Filter runs performFiltering on a worker thread
     * and publishResults on the UI thread, so the shown list is replaced only on the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The constraint is not trimmed, so a query of a single space is not empty; it
                // keeps only names that contain a space.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query restores the full list. Any other query keeps the items whose
                // radio name contains it, ignoring case, so "RUN" matches "Training Run". Matching
                // items keep their original order. The shown list changes only in publishResults.
                if (charString.isEmpty()) {
                    // Hands back the full list itself, not a copy, so after clearing the search
                    // both fields point at the same list again.
                    filterResults.values = productList;
                } else {
                    List<ItemRadio> filteredList = new ArrayList<>();
                    // Scans the full list, not the current filtered one, so narrowing a query and
                    // then widening it still finds every match.
                    for (ItemRadio radio : productList) {

                        // Lowercases both sides with the default locale, so matching follows that
                        // locale's case rules.
                        if (radio.getRadio_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(radio);
                        }
                    }

                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            // Suppresses the lint warning about redrawing the whole list.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result is cast to ArrayList, which holds for the list built in
                // performFiltering; for an empty query the cast applies to the list given to the
                // constructor.
                productListFiltered = (ArrayList<ItemRadio>) filterResults.values;
                // Every row is rebound, because no per-item differences between the old and new
                // lists are worked out.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callback for the long press, given the pressed view, the bound item and the holder's current
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ItemRadio obj, int position);
    }

    /**
     * Chooses the artwork table by category name. The name is trimmed, then compared exactly and
     * with case, so "dance" matches nothing. A category that is not listed, or a radio name that
     * is not in its table, leads to no image load for this bind, and the row shows the
     * placeholder instead of a recycled row's artwork. The same radio name can map to
     * different artwork in different categories, as "Cool Down" does under Fitness and Walking.
     */
    private void getCatagory(MyViewHolder holder, final ItemRadio objAllBean) {
        // Logs the untrimmed category name, so stray spaces show up in the log output.
        Log.d("AdapterCategoryDetail",objAllBean.getCategory_name());
        // The pending load is cancelled before the placeholder is set. Otherwise a slower request
        // from the row's earlier bind could finish afterwards and draw another item's artwork
        // here.
        Picasso.get().cancelRequest(holder.imageView);
        holder.imageView.setImageResource(R.drawable.ic_thumbnail);
        // Only the category name is trimmed here. Each table method applies its own handling to
        // the radio name.
        switch (objAllBean.getCategory_name().trim()) {
            case "Dance":
                Dance(holder, objAllBean);
                break;
            case "Warm Up":
                WarmUp(holder, objAllBean);
                break;
            case "Walking":
                Walking(holder, objAllBean);
                break;
            case "Upbeat":
                UpBeat(holder, objAllBean);
                break;
            case "Stretch":
                Stretch(holder, objAllBean);
                break;
            case "Running":
                Running(holder, objAllBean);
                break;
            case "Motivation":
                Motivation(holder, objAllBean);
                break;
            case "Energize":
                Energize(holder, objAllBean);
                break;
            case "Fitness":
                Fitness(holder, objAllBean);
                break;
            case "Aerobic":
                Aerobic(holder, objAllBean);
                break;
            case "Cardio":
                Cardio(holder, objAllBean);
                break;
            // Matches only the upper-case spelling "HIT"; "Hit" or "hit" falls through with no
            // load.
            case "HIT":
                Hit(holder, objAllBean);
                break;
            case "Gym":
                Gym(holder, objAllBean);
                break;
            // The trimmed name "New" (and "new" via the check in onBindViewHolder for visibility)
            // selects the table that is keyed by radio name with a month prefix.
            case "New":
                NewCatagory(holder, objAllBean);
                break;
            case "New ":
                NewCatagory(holder, objAllBean);
                break;
            case "Bodybuilding":
                BodyBuilding(holder, objAllBean);
                break;
        }
    }


    /**
     * Loads a bundled drawable into the row's image. The placeholder stays while the load runs.
     * The image is scaled to fit within 300×215 px, keeping its aspect ratio, and then drawn with
     * 8 dp rounded corners, not as an oval. The callback only logs, so a failed load leaves the
     * placeholder.
     */
    void setImage(MyViewHolder holder, int imgSRC) {
        Picasso.get()
                .load(imgSRC)
                .placeholder(R.drawable.ic_thumbnail)
                .resize(300, 215)
                .centerInside()
                .transform(new RoundedTransformationBuilder().cornerRadiusDp(8f).oval(false).build())
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("AdapterCategoryDetail", "Picasso Image loaded successfully");
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("AdapterCategoryDetail", "Picasso Image load error");
                    }
                });
    }

    /**
     * Unlike the other tables, the radio name is not trimmed before matching, so "Aug ‘24 " with a
     * trailing space loads nothing. The mark before each number is the typographic ‘, not a
     * straight apostrophe, so a name typed with ' also misses.
     */
    void NewCatagory(MyViewHolder holder, final ItemRadio objAllBean) {
        switch (objAllBean.getRadio_name()) {

            // Each name maps by its three-letter prefix to one drawable. For example, "Jul ‘26"
            // loads ic_new_catagor_jul, and every suffix from ‘24 to ‘30 under one prefix gets the
            // same image.
            case "Aug ‘24":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;
            case "Aug ‘25":
                setImage(holder, R.drawable.ic_new_catagor_aug);
                break;
            case "Aug ‘26":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;

            case "Aug ‘27":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;

            case "Aug ‘28":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;

            case "Aug ‘29":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;

            case "Aug ‘30":
                setImage(holder, R.drawable.ic_new_catagor_aug);

                break;

            case "Apr ‘24":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘25":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘26":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘27":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘28":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘29":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;
            case "Apr ‘30":
                setImage(holder, R.drawable.ic_new_catagor_apr);

                break;

            case "Feb ‘24":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘25":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘26":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘27":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘28":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘29":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;
            case "Feb ‘30":
                setImage(holder, R.drawable.ic_new_catagor_feb);

                break;

            case "Jun ‘24":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘25":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘26":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘27":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘28":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘29":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;
            case "Jun ‘30":
                setImage(holder, R.drawable.ic_new_catagor_jun);

                break;

            case "Jul ‘24":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘25":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘26":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘27":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘28":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘29":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;
            case "Jul ‘30":
                setImage(holder, R.drawable.ic_new_catagor_jul);

                break;

            case "Oct ‘24":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘25":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘26":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘27":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘28":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘29":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;
            case "Oct ‘30":
                setImage(holder, R.drawable.ic_new_catagor_oct);

                break;

            case "Jan ‘24":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘25":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘26":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘27":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘28":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘29":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;
            case "Jan ‘30":
                setImage(holder, R.drawable.ic_new_catagor_jan);

                break;

            case "Nov ‘24":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘25":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘26":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘27":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘28":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘29":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;
            case "Nov ‘30":
                setImage(holder, R.drawable.ic_new_catagor_nov);

                break;

            case "Sep ‘24":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘25":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘26":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘27":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘28":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘29":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;
            case "Sep ‘30":
                setImage(holder, R.drawable.ic_new_catagor_sep);

                break;

            case "Dec ‘24":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘25":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘26":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘27":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘28":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘29":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;
            case "Dec ‘30":
                setImage(holder, R.drawable.ic_new_catagor_dec);

                break;


            case "May ‘24":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘25":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘26":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘27":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘28":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘29":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;
            case "May ‘30":
                setImage(holder, R.drawable.ic_new_catagor_may);

                break;

            case "Mar ‘24":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;
            case "Mar ‘25":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;

            case "Mar ‘26":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;
            case "Mar ‘27":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;
            case "Mar ‘28":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;
            case "Mar ‘29":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;
            case "Mar ‘30":
                setImage(holder, R.drawable.ic_new_catagor_mar);

                break;

        }
    }

    /**
     * Each category table below logs the radio name, trims it and compares it exactly and with
     * case, and on a match loads one drawable through setImage. The Aerobic table's own "Fitness"
     * item is reached only through the "Aerobic" category, because getCatagory routes by category
     * first.
     */
    void Aerobic(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Burn Mix":
                setImage(holder, R.drawable.ic_aerobic_burn_mix);
                break;
            case "Heart Beats":
                setImage(holder, R.drawable.ic_aerobic_heart_beats);
                break;

            case "Motivate":
                setImage(holder, R.drawable.ic_aerobic_motivate);
                break;

            case "Step":
                setImage(holder,R.drawable.ic_aerobic_step);
                break;

            case "Endurance":
                setImage(holder, R.drawable.ic_aerobic_endurance);
                break;

            case "Fitness":
                setImage(holder,R.drawable.ic_aerobic_fitness);
                break;

        }
    }

    /**
     * "Going on" must be written with a lower-case "on"; "Going On" matches nothing and keeps the
     * placeholder.
     */
    void BodyBuilding(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "In Control":
                setImage(holder, R.drawable.ic_bodybuilding_in_control);
                Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
                break;

            case "Push":
                setImage(holder,R.drawable.ic_bodybuilding_push);
                break;

            case "Epic Build":
                setImage(holder,R.drawable.ic_bodybuilding_epic_build);
                break;

            case "Keep Up":

                setImage(holder, R.drawable.ic_bodybuilding_keep_up);
                Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
                break;

            case "Beast Mode":

                setImage(holder, R.drawable.ic_bodybuilding_beast_mode);
                break;

            case "Going on":
                setImage(holder,R.drawable.ic_bodybuilding_going_on);
                break;

        }
    }

    /**
     * "Fight it" matches only with a lower-case "it", since matching is exact.
     */
    void Cardio(MyViewHolder holder, final ItemRadio objAllBean) {   Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Target":

                setImage(holder, R.drawable.ic_cardio_target);

                break;
            case "Persevere":
                setImage(holder,R.drawable.ic_cardio_persevere);

                break;

            case "Fight it":

                setImage(holder, R.drawable.ic_cardio_fight_it);
                Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
                break;
            case "Resilience":
                setImage(holder, R.drawable.ic_cardio_resilience);
                Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
                break;

            case "High":

                setImage(holder, R.drawable.ic_cardio_high);
                break;
            case "Jump":
                setImage(holder, R.drawable.ic_cardio_jump);
                break;

        }
    }

    /**
     * Exact equality keeps similar names apart, so "Zumba Fit" and "Zumba Hits" each get their own
     * image and never fall into the "Zumba" case.
     */
    void Dance(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Zumba Hits":
                setImage(holder, R.drawable.ic_dance_zumba_hits);

                break;
            case "Zumba Fit":
                setImage(holder, R.drawable.ic_dance_zumba_fit);
                break;
            case "Quiet":
                setImage(holder, R.drawable.ic_dance_quiet);
                break;
            case "Zumba":
                setImage(holder, R.drawable.ic_dance_zumba);
                break;
            case "Feel It":
                setImage(holder, R.drawable.ic_dance_feel_it);
                break;
            case "The Beat":
                setImage(holder, R.drawable.ic_dance_the_beat);
                break;

        }
    }

    /**
     * The item named "HipHop Workout" loads the drawable ic_energize_hiphop; the shorter resource
     * name does not affect matching.
     */
    void Energize(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Recharged":
                setImage(holder,R.drawable.ic_energize_recharged);

                break;

            case "Fuel":
                setImage(holder, R.drawable.ic_energize_fuel);
                break;

            case "Electric":
                setImage(holder, R.drawable.ic_energize_electric);
                break;

            case "Empowered":
                setImage(holder, R.drawable.ic_energize_empowered);
                break;

            case "HipHop Workout":

                setImage(holder, R.drawable.ic_energize_hiphop);
                break;

            case "Fast Work":

                setImage(holder, R.drawable.ic_energize_fast_work);
                break;

        }
    }

    /**
     * This "Cool Down" case applies only under the Fitness category; the same name under Walking
     * loads a different image.
     */
    void Fitness(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Cool Down":
                setImage(holder, R.drawable.ic_fitness_cool_down);
                break;
            case "Aggressive":
                setImage(holder, R.drawable.ic_fitness_aggressive);
                break;
            case "Fitness Focus":
                setImage(holder, R.drawable.ic_fitness_focus);
                break;

            case "Hard":
                setImage(holder, R.drawable.ic_fitness_hard);
                break;
            case "House":

                setImage(holder, R.drawable.ic_fitness_house);
                break;
            case "Rocky":
                setImage(holder, R.drawable.ic_fitness_rocky);

                break;

        }
    }

    /**
     * The category "Gym" has an item also named "Gym"; the two are matched at different steps, so
     * they do not clash.
     */
    void Gym(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Strong HipHop":
                setImage(holder,R.drawable.ic_gym_strong_hiphop);

                break;
            case "Workout Mix":
                setImage(holder, R.drawable.ic_gym_workout_mix);
                break;
            case "Gym":
                setImage(holder, R.drawable.ic_gym_gym);
                break;
            case "Bass":
                setImage(holder, R.drawable.ic_gym_bass);
                break;
            case "Classic Rock":

                setImage(holder, R.drawable.ic_gym_classic_rock);
                break;
            case "On the Trail":

                setImage(holder, R.drawable.ic_gym_on_the_trail);
                break;

        }
    }

    /**
     * Reached only from the exact category "HIT". Each of its six names maps to one ic_hit
     * drawable.
     */
    void Hit(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Explosive":
                setImage(holder, R.drawable.ic_hit_explosive);
                break;

            case "Intensity":
                setImage(holder, R.drawable.ic_hit_intensity);
                break;

            case "Focus":

                setImage(holder, R.drawable.ic_hit_focus);
                break;

            case "Positive":

                setImage(holder, R.drawable.ic_hit_positive);
                break;

            case "Work it Out":

                setImage(holder, R.drawable.ic_hit_work_it_out);
                break;

            case "Attack":

                setImage(holder,R.drawable.ic_hit_attack);
                break;

        }
    }

    /**
     * The case label "Figther" is matched as written; an item spelled "Fighter" finds no case and
     * keeps the placeholder.
     */
    void Motivation(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Inspire":

                setImage(holder, R.drawable.ic_motivation_inspire);
                break;
            case "Power":

                setImage(holder, R.drawable.ic_motivation_power);
                break;

            case "Strong Beats":
                setImage(holder, R.drawable.ic_motivation_strong_beats);
                break;

            case "Figther":
                setImage(holder,R.drawable.ic_motivation_fighter);
                break;
            case "Keep Fit Mix":
                setImage(holder, R.drawable.ic_motivation_keep_fit_mix);
                break;
            case "Go for it":
                setImage(holder, R.drawable.ic_motivation_go_for_it);

                break;

        }
    }

    /**
     * "Keep the Pace" here and "Keep Pace" under Upbeat are different strings, so each category
     * keeps its own image.
     */
    void Running(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Warrior":
                setImage(holder, R.drawable.ic_running_warrior);
                break;

            case "Run for It":
                setImage(holder, R.drawable.ic_running_run_for_it);
                break;

            case "Training Run":
                setImage(holder, R.drawable.ic_running_training_run);
                break;

            case "Keep the Pace":
                setImage(holder, R.drawable.ic_running_keep_the_pace);
                break;
            case "Tread Mill Run":

                setImage(holder, R.drawable.ic_running_tread_mill_run);
                break;
            case "Energy":


                setImage(holder, R.drawable.ic_running_energy);
                break;

        }
    }

    /**
     * "Yoga", "Yoga Calm", "Up Beat Yoga" and "Centre Yoga" each need an exact match, so only the
     * one whose text equals the trimmed name is used.
     */
    void Stretch(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Yoga Calm":
                setImage(holder, R.drawable.ic_stretch_yoga_calm);
                break;
            case "Yoga":
                setImage(holder, R.drawable.ic_stretch_yoga);
                break;
            case "Tai Chi":
                setImage(holder, R.drawable.ic_stretch_tai);
                break;
            case "Pilates":
                setImage(holder, R.drawable.ic_stretch_pilates);
                break;
            case "Up Beat Yoga":

                setImage(holder, R.drawable.ic_stretch_up_beat_yoga);
                break;
            case "Centre Yoga":

                setImage(holder, R.drawable.ic_stretch_centre_yoga);
                break;

        }
    }

    /**
     * Reached from the category spelled "Upbeat"; a category "Up Beat" with a space matches no
     * case in getCatagory.
     */
    void UpBeat(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "No Fear":

                setImage(holder, R.drawable.ic_upbeat_no_fear);
                break;
            case "Happy Heart":
                setImage(holder, R.drawable.ic_upbeat_happy_heart);
                break;
            case "Feel":
                setImage(holder, R.drawable.ic_upbeat_feel);
                break;
            case "Pulse":
                setImage(holder, R.drawable.ic_upbeat_pulse);
                break;
            case "Keep Pace":
                setImage(holder, R.drawable.ic_upbeat_keep_pace);
                break;
            case "Power Session":

                setImage(holder, R.drawable.ic_upbeat_power_session);
                break;

        }
    }

    /**
     * The "Cool Down" case here loads the walking artwork, unlike the Fitness table's "Cool Down".
     */
    void Walking(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Cool Down":
                setImage(holder, R.drawable.ic_walking_cool_down);
                break;
            case "Calming Walk":

                setImage(holder, R.drawable.ic_walking_calming_walk);

                break;
            case "Walk Free":

                setImage(holder, R.drawable.ic_walking_walk_free);
                break;
            case "Peaceful Jog":
                setImage(holder,R.drawable.ic_walking_peaceful_jog);
                break;
            case "Jogging":
                setImage(holder,R.drawable.ic_walking_jogging);
                break;
            case "Relax Walk":

                setImage(holder, R.drawable.ic_walking_relax_walk);
                break;
            // Only this table logs names it does not recognise; the others fall through silently
            // and keep the placeholder.
            default:
                Log.w("AdapterCategoryDetail", "Unexpected radio name: " + objAllBean.getRadio_name());
                break;
        }
    }

    /**
     * The category "Warm Up" holds an item also named "Warm Up", which maps to ic_warm_up_warm_up.
     * "Breathe Fit" loads ic_warm_up_breathe.
     */
    void WarmUp(MyViewHolder holder, final ItemRadio objAllBean) {
        Log.d("AdapterCategoryDetail",objAllBean.getRadio_name());
        switch (objAllBean.getRadio_name().trim()) {
            case "Build Speed":

                setImage(holder,R.drawable.ic_warm_up_build_speed);
                break;
            case "Warm Up":
                setImage(holder, R.drawable.ic_warm_up_warm_up);
                break;
            case "Breathe Fit":
                setImage(holder, R.drawable.ic_warm_up_breathe);
                break;
            case "Reach":
                setImage(holder, R.drawable.ic_warm_up_reach);
                break;
            case "Feel Good":

                setImage(holder, R.drawable.ic_warm_up_feel_good);
                break;
            case "Get Moving":
                setImage(holder, R.drawable.ic_warm_up_get_moving);
                break;

        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The three views are looked
     * up once, when the holder is created, and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView_freq;
        private ImageView imageView;
        MaterialRippleLayout ripple;

        public MyViewHolder(View view) {
            super(view);
            // The layout must define all three ids. If one is missing, the field is null and
            // binding fails with a NullPointerException.
            textView_freq = view.findViewById(R.id.tvCatagoryName);
            imageView = view.findViewById(R.id.row_logo);
            ripple = view.findViewById(R.id.ripple);
        }


    }
}
