/*
 * Shows a grid of phrase-topic tiles plus quiz, listening, search, favourites, rating and store
 * tiles, and turns each tap into a screen change chosen by the tapped item's id. onCreateView
 * builds the item list, wires the adapter and itemClickListener, runs a guarded one-time startup
 * on the bv singleton, and requests a first interstitial into interstitialAd. onItemClick sends
 * ids 90 and 91 to QuizActivity and ListenActivity, 92 and 100 to a store search, 97 to this app's
 * store page, 101 to MainActivity.open, and any other id to ViActivity with its id and name. For
 * those screen-opening taps, when online and the static clickCount is a multiple of three, a
 * loaded interstitialAd is used first and the screen opens from its callback. setGridColumns
 * resizes the grid on resume and on configuration change.
 */
package unnamed;

import static android.content.ContentValues.TAG;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanlelix.giaotiep.R;
import com.lanlelix.giaotiep.activity.ListenActivity;
import com.lanlelix.giaotiep.activity.MainActivity;
import com.lanlelix.giaotiep.activity.QuizActivity;
import com.lanlelix.giaotiep.activity.ViActivity;

import java.util.ArrayList;

/**
 * All state lives in public fields that the anonymous listeners below read and write directly, so
 * the click handler and the ad callbacks share interstitialAd and clickCount.
 */
public class HomeFragment extends Fragment {

    /**
     * onItemClick reads tiles through adapter.items rather than items, so the tapped position is
     * looked up in whatever list the adapter holds.
     */
    public HomeAdapter adapter;
    /**
     * Rebuilt in every onCreateView; list order is the grid's display order and is unrelated to
     * the numeric ids.
     */
    public ArrayList<HomeItem> items;
    /**
     * Static, so the count is shared by every HomeFragment and survives view and fragment
     * recreation within the process. Every tile tap raises it, store and rating tiles included,
     * and the ad branch applies when it is divisible by three: taps 1 and 2 go straight through,
     * and tap 3 reaches the ad check if it is a quiz, listening or topic tile and the device is
     * online.
     */
    public static int clickCount = 0;

    public GridView gridView;
    /**
     * Null until the load callback in loadInterstitialAd stores a result, and set back to null on
     * load error and after each dismissal or show failure; each gated click branch checks it for
     * null before use.
     */
    public m10 interstitialAd;
    /**
     * Replaced by a fresh object on every loadInterstitialAd call.
     */
    public sp adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        gridView = v.findViewById(R.id.gvHome);

        // A new list on each view creation, so returning to this fragment does not append the
        // tiles a second time.
        items = new ArrayList<>();
        // These numbers match the special case labels in onItemClick: 90 quiz, 91 listening, 92
        // store search.
        items.add(new HomeItem(90, "Quiz Test", "Bài kiểm tra cụm từ", R.drawable.logo_quiz_test));
        items.add(new HomeItem(91, "Listen Test", "Bài kiểm tra nghe", R.drawable.logo_listen));

        items.add(new HomeItem(92,  "More App", "More App", R.drawable.logo_google_play));

        // Topic numbers reach ViActivity unchanged as ID_CATEGORY, so changing one changes which
        // category that screen receives; they are listed in display order, not numeric order.
        items.add(new HomeItem(3,  "Numbers", "Số đếm", R.drawable.ic_number));
        items.add(new HomeItem(1,  "Greetings", "Chào hỏi", R.drawable.ic_greeting));
        items.add(new HomeItem(2,  "General Conversation", "Hội thoại thường dùng", R.drawable.ic_conversation));
        items.add(new HomeItem(5,  "Directions & Place", "Phương hướng & địa điểm", R.drawable.ic_direction));
        items.add(new HomeItem(4,  "Time and Date", "Ngày giờ", R.drawable.ic_time));
        items.add(new HomeItem(6,  "Transportation", "Phương tiện đi lại", R.drawable.ic_transport_car));
        items.add(new HomeItem(13, "Tourist Attractions", "Danh lam thắng cảnh", R.drawable.ic_travel2));
        items.add(new HomeItem(8,  "Eating Out", "Ăn uống", R.drawable.ic_eating_out));
        items.add(new HomeItem(7,  "Accommodation", "Địa điểm nghỉ ngơi", R.drawable.ic_accommodation));
        items.add(new HomeItem(15, "Dating", "Hẹn hò", R.drawable.ic_dating));
        items.add(new HomeItem(33, "Work", "Công việc", R.drawable.ic_working));
        items.add(new HomeItem(34, "Interview", "Phỏng vấn", R.drawable.ic_team));
        items.add(new HomeItem(16, "Emergency", "Khẩn cấp", R.drawable.ic_emergency));
        items.add(new HomeItem(11, "Regions and Towns", "Thành phố & tỉnh", R.drawable.ic_towns));
        items.add(new HomeItem(12, "Countries", "Quốc gia", R.drawable.ic_country));
        items.add(new HomeItem(30, "Animal", "Động vật", R.drawable.ic_animal));
        items.add(new HomeItem(31, "Weather", "Thời tiết", R.drawable.ic_weather));
        items.add(new HomeItem(32, "Car Problem", "Vấn đề về xe", R.drawable.ic_car_fix));
        items.add(new HomeItem(9,  "Shopping", "Mua sắm", R.drawable.ic_shopping));
        items.add(new HomeItem(14,  "Family", "Gia đình", R.drawable.ic_family));
        items.add(new HomeItem(10, "Colours", "Màu sắc", R.drawable.ic_colours));
        items.add(new HomeItem(17, "Feeling Sick", "Khám bệnh", R.drawable.ic_sick));
        items.add(new HomeItem(18, "Tongue Twisters", "Câu đồng âm khác nghĩa", R.drawable.ic_tongue_speaking));

        // 99 and 98 match no case label, so these tiles go through the default branch to
        // ViActivity like ordinary topics.
        items.add(new HomeItem(99, "Search", "Tìm kiếm", R.drawable.ic_occasion_phrase));
        items.add(new HomeItem(98, "Favorites", "Yêu thích", R.drawable.ic_body_part));
        // 97 is the rating case; 100 shares the store search branch with 92.
        items.add(new HomeItem(97, "Rating", "Gửi đánh giá", R.drawable.ic_rating));
        items.add(new HomeItem(100, "More App", "Ứng dụng khác", R.drawable.ic_more));

        adapter = new HomeAdapter(items, getActivity());
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
        // itemClickListener is set by an instance field initialiser, so it is already assigned
        // when the constructor finishes and is non-null here even though it is declared further
        // down.
        gridView.setOnItemClickListener(itemClickListener);

        // May be null when the fragment is not attached; it is checked only on the path that
        // starts initialisation.
        Context context = getContext();
        // Empty body; it exists so there is a listener object to add to list b.
        final dr onInitCompleteListener = new dr() {
            @Override
            public void a(cr status) {
            }
        };
        // Starts the ads SDK once; while it is starting, later calls only register the listener
        bv mobileAdsInitializer = bv.c();
        // The decision is made under lock a, but the startup work runs after that lock is
        // released, under lock e, so concurrent callers only wait on the short check.
        boolean startInitialization = false;
        Object lock = mobileAdsInitializer.a;
        synchronized (lock) {
            // Three outcomes: c already set means startup is in progress and the listener is just
            // queued; d set means it has finished and b() is called without queuing; otherwise
            // this call claims the startup by setting c and queues the listener.
            if (mobileAdsInitializer.c) {
                mobileAdsInitializer.b.add(onInitCompleteListener);
            } else if (mobileAdsInitializer.d) {
                mobileAdsInitializer.b();
            } else {
                mobileAdsInitializer.c = true;
                mobileAdsInitializer.b.add(onInitCompleteListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // Thrown out of onCreateView before any startup step runs.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // Lock e keeps these steps from running alongside another thread holding the same
            // lock.
            synchronized (mobileAdsInitializer.e) {
                try {
                    mobileAdsInitializer.a(context);
                    mobileAdsInitializer.f.w0(new av(mobileAdsInitializer));
                    mobileAdsInitializer.f.b1(new hc1());
                } catch (RemoteException e) {
                    wm1.h("MobileAdsSettingManager initialization failed", e);
                }
                g11.a(context);

                // Both branches require the g11.J8 setting read through bs.d.c; the first flag
                // sends yu to executor lm1.a, the second sends zu to lm1.b, and if neither applies
                // e(context) runs synchronously on the calling thread, which here is the main
                // thread inside onCreateView.
                if ((Boolean) t21.a.e() && (Boolean) bs.d.c.a(g11.J8)) {
                    wm1.b("Initializing on bg thread");
                    lm1.a.execute(new yu(mobileAdsInitializer, context));
                } else if ((Boolean) t21.b.e() && (Boolean) bs.d.c.a(g11.J8)) {
                    lm1.b.execute(new zu(mobileAdsInitializer, context));
                } else {
                    wm1.b("Initializing on calling thread");
                    mobileAdsInitializer.e(context);
                }
            }
        }
        // Requested at view creation so that one may already be stored by the time a gated tap
        // arrives.
        loadInterstitialAd();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed here because the width may have changed while the fragment was not visible.
        setGridColumns(getActivity(), gridView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation or window resize the screen width differs, so the column count is
        // recalculated.
        setGridColumns(getActivity(), gridView);
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Counted before the switch, for every tile.
            clickCount++;
            Intent i;
            // Both values are looked up once here; the default branch's ad callbacks use these
            // copies rather than a later lookup by position.
            int id_category = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            switch (id_category) {
                case 97: {
                    // Opens this app's own store listing; when no installed app handles the
                    // market: scheme, startActivity throws ActivityNotFoundException and a toast
                    // is shown instead.
                    String url = "market://details?id=" + getContext().getPackageName();
                    Uri marketUri = Uri.parse(url);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    try
                    {
                        startActivity(marketIntent);
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        Toast.makeText(getContext().getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 90: {
                    {
                        // Offline taps skip the interstitial logic entirely and open the quiz at
                        // once.
                        if(!ConnectivityUtils.isConnected(getContext()))
                        {
                            i = new Intent(getActivity().getApplicationContext(), QuizActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                        }else if(clickCount % 3 == 0)
                        {
                            // Connected and clickCount divisible by three, e.g. the 3rd or 6th
                            // tap. With nothing loaded, a new load is requested and the quiz opens
                            // immediately, so the tap is never held up waiting for an ad.
                            if (interstitialAd == null) {
                                loadInterstitialAd();
                                i = new Intent(getActivity().getApplicationContext(), QuizActivity.class);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                            } else {
                                interstitialAd.e(getActivity());
                                // QuizActivity opens from b() below once the ad is dismissed,
                                // or from c() when it fails to show.
                                interstitialAd.c(new wp() {
                                    @Override
                                    public void e() {
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }

                                    @Override
                                    public void b() {
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // Cleared before reloading so the used object is not
                                        // offered again; until the new load succeeds, gated taps
                                        // take the null path.
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                        Intent intent = new Intent(getActivity().getApplicationContext(), QuizActivity.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                    }

                                    @Override
                                    public void c(np adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        // Mirrors the dismissal path so a failed show still leads
                                        // to the quiz.
                                        interstitialAd = null;
                                        loadInterstitialAd();
                                        Intent intent = new Intent(getActivity().getApplicationContext(), QuizActivity.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                    }

                                    @Override
                                    public void a() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void d() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                });
                            }
                        }else {
                            i = new Intent(getActivity().getApplicationContext(), QuizActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                        }
                        // Leaves the switch from inside the nested block; without it control would
                        // fall through into the 100/92 case.
                        break;
                    }
                }

                // Two ids share one branch, both opening the publisher search.
                case 100:
                case 92: {
                    openPublisherSearch(HomeFragment.this);
                    break;
                }
                // Same three-way choice as case 90 (offline, gated, ungated), targeting
                // ListenActivity.
                case 91: {
                    if(!ConnectivityUtils.isConnected(getContext()))
                    {
                        i = new Intent(getActivity().getApplicationContext(), ListenActivity.class);
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                    }else if(clickCount % 3 == 0)
                    {
                        if (interstitialAd == null) {
                            loadInterstitialAd();
                            i = new Intent(getActivity().getApplicationContext(), ListenActivity.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                        } else {
                            interstitialAd.e(getActivity());
                            interstitialAd.c(new wp() {
                                @Override
                                public void e() {
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void b() {
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    // Same clear-then-reload order as in the quiz callback.
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    Intent intent = new Intent(getActivity().getApplicationContext(), ListenActivity.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                }

                                @Override
                                public void c(np adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    Intent intent = new Intent(getActivity().getApplicationContext(), ListenActivity.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                }

                                @Override
                                public void a() {
                                    // Called when a click is recorded for an ad.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void d() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                            });
                        }
                    }else {
                        i = new Intent(getActivity().getApplicationContext(), ListenActivity.class);
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                    }
                    break;
                }
                case 101: {
                    new MainActivity().open(getContext());
                    break;
                }
                // Covers all topic ids plus 98 and 99; the chosen id and name go to ViActivity as
                // the extras ID_CATEGORY and NAME_ITEM.
                default: {

                    // Unlike the quiz and listening branches, the direct topic paths here start
                    // ViActivity without overridePendingTransition; only the ad callbacks add it.
                    if(!ConnectivityUtils.isConnected(getContext()))
                    {
                        i = new Intent(getActivity().getApplicationContext(), ViActivity.class);
                        i.putExtra("ID_CATEGORY", id_category);
                        i.putExtra("NAME_ITEM", name);
                        startActivity(i);
                    }else if(clickCount % 3 == 0)
                    {
                        // Same null handling as the quiz branch: request a load and open the topic
                        // immediately.
                        if (interstitialAd == null) {
                            loadInterstitialAd();
                            i = new Intent(getActivity().getApplicationContext(), ViActivity.class);
                            i.putExtra("ID_CATEGORY", id_category);
                            i.putExtra("NAME_ITEM", name);
                            startActivity(i);
                        } else {
                            interstitialAd.e(getActivity());
                            interstitialAd.c(new wp() {
                                @Override
                                public void e() {
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void b() {
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    Intent intent = new Intent(getActivity().getApplicationContext(), ViActivity.class);
                                    // id_category and name are captured by the callback, so the
                                    // topic chosen at click time is the one opened after the ad.
                                    intent.putExtra("ID_CATEGORY", id_category);
                                    intent.putExtra("NAME_ITEM", name);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                }

                                @Override
                                public void c(np adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    // A failure to show still opens the tapped topic with the same
                                    // captured extras.
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                    Intent intent = new Intent(getActivity().getApplicationContext(), ViActivity.class);
                                    intent.putExtra("ID_CATEGORY", id_category);
                                    intent.putExtra("NAME_ITEM", name);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.trans_enter, R.anim.trans_exit);
                                }

                                @Override
                                public void a() {
                                    // Called when a click is recorded for an ad.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void d() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                            });
                        }
                    }else {
                        i = new Intent(getActivity().getApplicationContext(), ViActivity.class);
                        i.putExtra("ID_CATEGORY", id_category);
                        i.putExtra("NAME_ITEM", name);
                        startActivity(i);
                    }
                }
            }
        }
    };

    /**
     * Each call builds a new request and passes it with the interstitial_full_screen string to
     * m10.b; the n10 callback's b stores its argument, cast to m10, in interstitialAd, and a
     * clears the field. Called at view creation, when a gated tap finds no ad, and after each
     * dismissal or show failure.
     */
    public final void loadInterstitialAd() {
        adRequest = new sp(new sp.a());
        m10.b(getContext(),
                getString(R.string.interstitial_full_screen),adRequest ,
                new n10() {
                    @Override
                    public void b(Object o) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = (m10) o;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void a(xp loadAdError) {
                        // Handle the error
                        Log.d(TAG, loadAdError.toString());
                        // A failed load leaves the field null, so the next gated tap requests
                        // another load.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Static and given the fragment explicitly; builds a market: search URI for the publisher name
     * and shows a toast if no app can handle it.
     */
    public static void openPublisherSearch(HomeFragment fragment) {
        String url = "market://search?q=pub:" + "ExamplePublisher";
        Uri uri = Uri.parse(url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            fragment.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Derives a column count from display width. Example with entry 300 px and spacing 20 px:
     * width 1080 gives (1080 − 20) / 320 = 3 columns, width 1920 gives 1900 / 320 = 5, with
     * integer division truncating.
     */
    public void setGridColumns(Context context, GridView mGridView) {
        // Sizes come from the fragment's resources while the WindowManager comes from the context
        // argument, so context must be non-null.
        Resources resources = getResources();
        int gridEntrySize = resources.getDimensionPixelSize(R.dimen.grip_view_entry_size);
        int gridSpacing = resources.getDimensionPixelSize(R.dimen.grip_view_spacing);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, the same unit getDimensionPixelSize returns, so
        // the division below compares like with like.
        @SuppressWarnings("deprecation")
        final int screenWidth = wm.getDefaultDisplay().getWidth();
        int colCount = (screenWidth - gridSpacing) / (gridEntrySize + gridSpacing);
        // Any result of 2 or less, e.g. width 720 giving 700 / 320 = 2, is replaced by 3, so the
        // grid never shows fewer than three columns.
        colCount = colCount > 2 ? colCount : 3;
        mGridView.setNumColumns(colCount);
    }

}
