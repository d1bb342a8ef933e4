/*
 * Shows a searchable list of numbered hymn titles, each paired with an English title, and opens a
 * song details screen when a row is tapped, sometimes after an interstitial ad or a remove-ads
 * prompt. onCreateView fills the static songtitle array and englishTitle list, pairs them by index
 * into two BookData lists, and gives the display list to a new adapter. The search box rebuilds
 * the display list from the master list on every edit and installs a fresh adapter. One
 * interstitial ad is loaded when the view is created and again after each dismissed ad; the load
 * callback stores it in mInterstitialAd, and the row click handler reads it to decide whether to
 * show it.
 */
package com.velletia.nyimbozainjili.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velletia.nyimbozainjili.ConfigManager;
import com.velletia.nyimbozainjili.R;
import com.velletia.nyimbozainjili.RemoveAdsUtility;
import com.velletia.nyimbozainjili.SongDetails;
import com.velletia.nyimbozainjili.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Builds and filters the song list itself and owns the adapter and ad state used by the rows. The
 * song lists are static, so every instance shares them and each onCreateView rebuilds them from
 * scratch.
 */
public class HomeFragment extends Fragment {

    /**
     * Swahili titles in display order; the zero-based index of an entry becomes the BookData id
     * and, plus one, its shown number.
     */
    static public String[] songtitle;

    /**
     * English titles parallel to songtitle, read with englishTitle.get(i) for the same index, so
     * it must hold at least as many entries as songtitle, in the same order, or building the lists
     * throws.
     */
    public static List<String> englishTitle = new ArrayList<>();
    /**
     * Master copy holding one entry per song; the search filter always reads from this list and
     * never changes it.
     */
    public static List<BookData> bookDataList = new ArrayList<>();
    /**
     * List the adapter currently shows: the full set after creation or on an empty query,
     * otherwise only the matches. It is replaced rather than edited in place, which is why
     * setAdapter follows each rebuild.
     */
    public static List<BookData> bookDataListForList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FragmentHomeBinding binding;
    EditText etSearch;
    /**
     * Holds the most recently loaded interstitial, or null when none is loaded, when loading
     * failed, or after one has been shown or failed to show; the row click handler only tries to
     * show an ad when this is non-null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Shared by every load request in this class, so each success or failure overwrites
     * mInterstitialAd with the latest result.
     */
    InterstitialAdLoadCallback adCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The mInterstitialAd reference will be null until
            // an ad is loaded.
            Log.d("Ads", "The ad has been loaded");
            // Storing the ad here is what makes the second branch of the row click handler
            // eligible; until this runs, taps go straight to the details screen.
            mInterstitialAd = interstitialAd;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            Log.d("Ads", "The Ad failed to load");
            Log.d("Ads", "Error Message " + loadAdError.toString());
            // Clearing the reference keeps a failed load from leaving an older ad in place for the
            // click handler to show.
            mInterstitialAd = null;
        }
    };

    String testAdId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Ad unit passed to both load calls in this class, the one in onCreateView and the reload
     * after an ad is dismissed.
     */
    String prodAdId = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The row list, search box and ad load below all depend on this inflated root view.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        AdRequest adRequest = new AdRequest.Builder().build();

        // Requested as soon as the view is created so an ad may be ready by the first tap; the
        // result only arrives later through adCallback.
        InterstitialAd.load(getActivity(), prodAdId, adRequest, adCallback);

        etSearch = view.findViewById(R.id.etSearch);
        // The watcher only acts once the edit is complete; the other two callbacks are left empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new list object is assigned instead of clearing the old one, so the adapter
                // built earlier keeps its own list until setAdapter replaces it.
                bookDataListForList = new ArrayList<>();
                bookDataListForList.clear();
                // An empty query restores every song from the master list.
                if (s.toString().equalsIgnoreCase("")) {
                    bookDataListForList.addAll(bookDataList);
                } else {
                    // Matching is a case-insensitive substring test against both titles. The
                    // Swahili title carries its number prefix, so typing "yesu" matches "13. Yesu
                    // uje kwetu", and typing "5" matches "5. Kumekucha kwa uzuri" as well as every
                    // other title whose number or text contains a 5.
                    for (BookData bookData : bookDataList) {
                        if ((bookData.getTitle().toLowerCase().contains(s.toString().toLowerCase())) ||
                                (bookData.getEnglishTitle().toLowerCase().contains(s.toString().toLowerCase()))
                        ) {
                            bookDataListForList.add(bookData);
                        }
                    }
                }
                // A new adapter is built around the rebuilt list on every keystroke rather than
                // notifying the existing one.
                setAdapter();
            }
        });

        // The order of these titles fixes each song's id and shown number, and englishTitle below
        // must follow the same order.
        songtitle = new String[]{"Mtakatifu, Mtakatifu, Mtakatifu",
                "Twamsifu Mungu",
                "Mungu atukuzwe", "Jina la Yesu, salamu",
                "Na Tumwabudu Mfalme Mtukufu",
                        "Kumekucha kwa uzuri",
                        "Mungu msaada wetu",
                        "Uje Mkombozi",
                        "Mwumbaji, Mfalme",
                        "Kristo wa neema yote",
                        "Jina La Bwana Li Heri",
                        "Msifu Mungu",
                        "Yesu uje kwetu",
                        "Nitembee Nawe",
                        "Nena Mungu",
                        "Ninakuhitaji",
                        "Si Mimi, Kristo",
                        "Mwokozi, Kama Mchunga",
                        "Msalabani Pa Mwokozi",
                        "Mungu Wetu Yeye Mwamba",
                        "Baba Twakujia",
                        "Usinipite",
                        "Yesu Furaha Ya Moyo",
                        "Jina La Yesu Tamu",
                        "Taji Mvikeni",
                        "Tutokapo Tubariki",
                        "Tena, Mwokozi, Twalitukuza Jina Lako",
                        "Jina La Thamani",
                        "Yesu, Nakupenda",
                        "Yesu, Unipendaye",
                        "Niimbe Pendo Lako",
                        "Tangu Kuamini",
                        "Karibu Sana",
                        "Hadithi Kisa Cha Yesu",
                        "Nimekombolewa Na Yesu",
                        "Siku Kuu",
                        "Pendo Lako, Ee Mwikozi",
                        "Nasifu Shani Ya Mungu",
                        "Ati, Kuna Mvua Njema",
                        "Nijaze Sasa",
                        "Roho Mtakatifu",
                        "Ewe Roho wa mbinguni",
                        "Furaha Gani!",
                        "Urafiki Wa Yesu",
                        "Mwanga Umo Mwoyoni.",
                        "Miguuni Pake Yesu",
                        "Ni Heri Kifungo",
                        "Ninakupenda Zaidi",
                        "Ninaye Rafiki",
                        "Mungu Nawe Nanyi Daima",
                        "Kuwa Na Yesu",
                        "Nipe Biblia",
                        "Napenda Kuhubiri!",
                        "Nataka Nimjue Yesu!",
                        "Twapanda Mapema",
                        "Waponyeni Watu",
                        "Usikatae Kazi",
                        "Zitakuwa Nyota Tajini?",
                        "Fanyeni Kazi Zenu",
                        "Nitakwenda Utakaponituma",
                        "Bwana, Nami",
                        "Napenda Kitabu Chake",
                        "Niuonapo Msalaba",
                        "Piga Panda",
                        "Twendeni Askari",
                        "Roho Yangu Amka Sasa",
                        "Kesha Roho Yangu",
                        "Tusimame Imara Mwambani",
                        "Cha Kutumaini Sina",
                        "Wapenzi Wa Bwana",
                        "Kesheni Kaombeni",
                        "Jenga Juu Ya Mwamba",
                        "Bwana, Uniongoze Juu",
                        "Niambie, Ee Mlinzi",
                        "Msingi Imara, Ninyi Wa Bwana",
                        "Mrithi Ufalme",
                        "Habari Za Usiku",
                        "Mpaka Lini Bwana",
                        "Nataka Imani Hii",
                        "Tupe Moto Wa Uhai",
                        "Siku Sita Zimepita",
                        "Ni Siku Ya Furaha",
                        "Ewe Skuli Ya Sabato",
                        "Ikumbuke Sabato",
                        "Salama Tumepita",
                        "Ukaribie Tena",
                        "Siku Ya Sabato",
                        "Siku Hii Ya Sabato",
                        "Asubuhi",
                        "Mapya Ni Mapenzi",
                        "Kaa Nami",
                        "Magharibi Jua",
                        "Jua La Rohoni Mwangu",
                        "Po Pote Mashamba Yajaa",
                        "Zileteni Zaka Kwa Hazina",
                        "Mali Yako Sasa",
                        "Sioshwi Dhambi Zangu",
                        "Nilikupa Wewe",
                        "Twende kwa Yesu",
                        "Kuwatafuta",
                        "Yesu Akwita",
                        "Mlango Pa Moyo",
                        "Njoni Kwangu",
                        "Yesu Aliniita “Njoo”",
                        "Mchungaji Mpenzi",
                        "Huna Kitu Kwa Yesu?",
                        "Nipo Bwana, Nitume",
                        "Tumesikia Mbiu",
                        "Anisikiaye",
                        "Mlango Wazi",
                        "Tabibu Mkuu",
                        "Wewe Umechoka Sana?",
                        "Bubujiko",
                        "Yesu Nataka Kutakaswa Sana",
                        "Naendea Msalaba",
                        "Moyo Safi",
                        "Wamwendea Yesu?",
                        "Nilipotoka Kabisa",
                        "Alilipa Bei",
                        "Msalaba wa Yesu",
                        "Katika Wenye Dhambi",
                        "Yote Namtolea Yesu",
                        "Yesu Kwa Imani",
                        "Umechoka Umesumbuka",
                        "Uniangalie",
                        "Nina Haja Nawe",
                        "Nisalama Rohoni Mwangu",
                        "Taamini Nitii Pia",
                        "Kumtegemea Mwokozi",
                        "Yesu Kwetu Ni Rafiki",
                        "Baba Anilinda",
                        "Bwana Ni Mchunga",
                        "Po Pote Na Yesu",
                        "Tafuta Daima Utakatifu",
                        "Kwa Maombi Nachangamka",
                        "Niwe Kama Yesu",
                        "Saa Heri Ya Sala",
                        "Nitakuandama Kote",
                        "Uliniimbie Tena",
                        "Hivi Nilivyo Unitwae",
                        "Chini Ya Msalaba",
                        "Nasikia Sauti Yako",
                        "Naamini",
                        "Ni Wako Bwana",
                        "Namtaka Bwana Yesu",
                        "Twae Wangu Uzima",
                        "Uishi Ndani Yangu",
                        "Univute Karibu",
                        "Kuwa Wake Yesu",
                        "Hasha Maneno Mabaya Yasitoke",
                        "Huniongoza Mwokozi",
                        "Karibu Na Wewe, Mungu Wangu",
                        "Fikira Moja Tu",
                        "Yanipasa Kuwa Naye",
                        "Njiani Huniongoza",
                        "Uniongoze, Yehova",
                        "Mfalme Yu Mlangoni",
                        "U Mwendo Gani Nyumbani?",
                        "Anakuja Upesi",
                        "Watakatifu Kesheni",
                        "Piga Panda",
                        "Tumaini Liko",
                        "Anakuja, Bwana Yesu",
                        "Mishale Ya Nuru",
                        "Uwe Imara",
                        "Furaha Kwa Ulimwengu",
                        "Yu Hai, Yu Hai",
                        "Tarumbeta Ya Mwana",
                        "Tutashindae Hukumuni?",
                        "Jina Langu Limeandikwa Je?",
                        "Hukumu",
                        "Mfalme Ajapo",
                        "Hatujui Saa",
                        "Tukimngojea",
                        "Uso Kwa Uso",
                        "Ati Tuonane Mtoni?",
                        "Kazi Yangu Ikiisha",
                        "Ukingoni Mwa Yordani",
                        "Watafurahi",
                        "Pana Mahali Pazuri Mno",
                        "Tutakaa mahali pa maji",
                        "Hapana Giza",
                        "Yesu anaporudi",
                        "Panapo upendo",
                        "Mungu mapenzi makamilifu",
                        "Hatutaagana tena",
                        "Kufariki naye Yesu",
                        "Wimbi litakasalo",
                        "Tubatize upya",
                        "Raha yangu yote, Bwana",
                        "Mkate wa mbinguni",
                        "Mwamba wenye Imara",
                        "Sauti ya mchungaji",
                        "Twaomba baraka zako",
                        "Msingi wa kanisa",
                        "Vito vya thamani",
                        "Anipenda ni kweli",
                        "Kaza sana Macho",
                        "Upendo ni furaha",
                        "Baba yetu aliye mbinguni",
                        "Hunipenda pia.",
                        "Sikia mlio",
                        "Ya saba ni kwa Yesu",
                        "Kuwa na Yesu nyumbani",
                        "Msifu Mungu Ee watoto",
                        "Mwokozi wangu anipenda",
                        "Nani afanya maua",
                        "Mungu afanya upinde",
                        "Napenda sana kifika",
                        "MAITIKIO",
                        "Moyoni",
                        "Mtazame Mwokozi",
                        "Niwe nao uzuri wa mwokozi",
                        "Nataka niwe tayari",
                        "Ulimwengu wataka",
                        "Moyoni 'nijaze",
                        "Omba sana asubuhi",
                        "Yesu mwokozi mpendwa",
                        "Pambazuka nuru",
                        "Kwa heri"};


        // Resets the shared list so it holds exactly the entries added below, even when the view
        // is created again for a new fragment instance.
        englishTitle.clear();
        englishTitle = new ArrayList<>();

        ConstantData.fillDetailsArray(); //Initialize details array

        // Each add here lines up by position with the songtitle entry at the same index; inserting
        // or removing one entry without doing the same in songtitle pairs every later song with
        // the wrong English title.
        englishTitle.add("Holy, Holy, Holy");
        englishTitle.add("We praise God");
        englishTitle.add("God be glorified");
        englishTitle.add("Jenna no yes, peace");
        englishTitle.add("And let us worship the Glorious King");
        englishTitle.add("Good morning");
        englishTitle.add("God help us");
        englishTitle.add("Come Redeemer");
        englishTitle.add("Creator, King");
        englishTitle.add("Christ of all grace");
        englishTitle.add("Blessed be the name of the Lord");
        englishTitle.add("Praise God");
        englishTitle.add("Jesus come to us");
        englishTitle.add("Walk With Me");
        englishTitle.add("Speak God");
        englishTitle.add("I need you");
        englishTitle.add("Not Me, Christ");
        englishTitle.add("Savior, As Shepherd");
        englishTitle.add("The Cross Of The Savior");
        englishTitle.add("Our God Is the Rock");
        englishTitle.add("Baba Twakujia");
        englishTitle.add("Usinipite");
        englishTitle.add("Jesus The Joy of the Heart");
        englishTitle.add("Sweet Name of Jesus");
        englishTitle.add("tji mavikeni");
        englishTitle.add("When We Come Out Bless");
        englishTitle.add("Again, Savior, We glorify Your Name");
        englishTitle.add("Precious Name");
        englishTitle.add("I love you Jesus");
        englishTitle.add("Jesus, You Who Love Me");
        englishTitle.add("Sing to Your Love");
        englishTitle.add("Since Believing");
        englishTitle.add("Very welcome");
        englishTitle.add("The Story of Jesus' Story");
        englishTitle.add("I have been redeemed by Jesus");
        englishTitle.add("Great Day");
        englishTitle.add("Your Love, O Savior");
        englishTitle.add("Praise the Glory of God");
        englishTitle.add("Well, It's Good Rain");
        englishTitle.add("Fill me Now");
        englishTitle.add("Holy Spirit");
        englishTitle.add("O Spirit of heaven");
        englishTitle.add("What a joy!");
        englishTitle.add("The Friendship of Jesus");
        englishTitle.add("The Light That Is In The Heart.");
        englishTitle.add("At Jesus' feet");
        englishTitle.add("Happy Birthday");
        englishTitle.add("I Love You More");
        englishTitle.add("I have a friend");
        englishTitle.add("God Is With You Always");
        englishTitle.add("To be with Jesus");
        englishTitle.add("Give me a Bible");
        englishTitle.add("I Want to Preach!");
        englishTitle.add("I Want to Know Jesus!");
        englishTitle.add("We Ride Early");
        englishTitle.add("Heal the People");
        englishTitle.add("Do Not Give Up Work");
        englishTitle.add("Will They Be Tajini Stars?");
        englishTitle.add("Do Your Work");
        englishTitle.add("I Will Go When You Send Me");
        englishTitle.add("Sir, I too");
        englishTitle.add("I Love His Book");
        englishTitle.add("When I see the Cross");
        englishTitle.add("Piga Panda");
        englishTitle.add("Let's go Soldiers");
        englishTitle.add("My Soul Awake Now");
        englishTitle.add("Watch My Soul");
        englishTitle.add("Let us stand firm in the Rock");
        englishTitle.add("I have nothing to hope for");
        englishTitle.add("Beloved of the Lord");
        englishTitle.add("Kechi Kaombeni");
        englishTitle.add("Build on the Rock");
        englishTitle.add("Lord, Lead Me Up");
        englishTitle.add("Tell me, O Guardian");
        englishTitle.add("Solid Foundation, You Lord");
        englishTitle.add("Heir to the Kingdom");
        englishTitle.add("Good evening");
        englishTitle.add("Until when Lord");
        englishTitle.add("I Want This Faith");
        englishTitle.add("Give us the Fire of Life");
        englishTitle.add("Six Days Gone");
        englishTitle.add("It's a Happy Day");
        englishTitle.add("O Sabbath School");
        englishTitle.add("Remember the Sabbath");
        englishTitle.add("Safe We Are Gone");
        englishTitle.add("Welcome Again");
        englishTitle.add("The Sabbath Day");
        englishTitle.add("This Sabbath Day");
        englishTitle.add("Morning");
        englishTitle.add("New Is Funny");
        englishTitle.add("Ka Nami");
        englishTitle.add("West Sun.");
        englishTitle.add("The Sun Of My Soul");
        englishTitle.add("Everywhere the fields are full");
        englishTitle.add("Bring Tithes to the Treasure");
        englishTitle.add("Your Property Now");
        englishTitle.add("I am not washed of my sins");
        englishTitle.add("I gave it to You");
        englishTitle.add("Let's go to Jesus");
        englishTitle.add("Finding them");
        englishTitle.add("Jesus is calling");
        englishTitle.add("The Door To Life");
        englishTitle.add("Come to Me");
        englishTitle.add("Jesus Called Me ");
        englishTitle.add("Dear Pastor");
        englishTitle.add("You Have Nothing to Do With Jesus?");
        englishTitle.add("I am the Lord, send me");
        englishTitle.add("We've heard the Trumpet");
        englishTitle.add("Anisikiaye");
        englishTitle.add("Open Door");
        englishTitle.add("Chief Physician");
        englishTitle.add("Are You Tired?");
        englishTitle.add("Bubujiko");
        englishTitle.add("Jesus I Want To Be Very Sanctified");
        englishTitle.add("I'm going to the Cross");
        englishTitle.add("Pure Heart");
        englishTitle.add("Are they going to Jesus?");
        englishTitle.add("When I Came Out");
        englishTitle.add("He paid the Price");
        englishTitle.add("The Cross of Jesus");
        englishTitle.add("In Sinners");
        englishTitle.add("I give it all to Jesus");
        englishTitle.add("Jesus By Faith");
        englishTitle.add("Tired Tired");
        englishTitle.add("Uniangalie");
        englishTitle.add("I Need You");
        englishTitle.add("I'm Safe in My Soul");
        englishTitle.add("Tamini Niti Piya");
        englishTitle.add("Relying on the Savior");
        englishTitle.add("Jesus To Us Is A Friend");
        englishTitle.add("Baba Anilinda");
        englishTitle.add("The Lord Is a Shepherd");
        englishTitle.add("By Sweat Na Yesu");
        englishTitle.add("Always Seek Holiness");
        englishTitle.add("With prayer I am excited");
        englishTitle.add("I Am Like Jesus");
        englishTitle.add("Harry is bad, pray");
        englishTitle.add("I will follow you all over");
        englishTitle.add("You sang to me again");
        englishTitle.add("This Is How I Take Me");
        englishTitle.add("Under the Cross");
        englishTitle.add("I Hear Your Voice");
        englishTitle.add("I believe");
        englishTitle.add("It is Yours Lord");
        englishTitle.add("I want the Lord Jesus");
        englishTitle.add("Twae Wangu Uzima");
        englishTitle.add("Live Within Me");
        englishTitle.add("Draw Me Close");
        englishTitle.add("Be Jesus'");
        englishTitle.add("Don't Let Bad Words Get Out");
        englishTitle.add("Lead me to the Savior");
        englishTitle.add("Close to You, My God");
        englishTitle.add("Just One Thing");
        englishTitle.add("I Must Be With Him");
        englishTitle.add("Along the Way It Leads Me");
        englishTitle.add("Uniongoze, Yehova");
        englishTitle.add("The King Is at the Door");
        englishTitle.add("How Are You Going Home?");
        englishTitle.add("He is coming soon");
        englishTitle.add("Saints Watch");
        englishTitle.add("Piga Panda");
        englishTitle.add("Hope Is There");
        englishTitle.add("He is coming, Lord Jesus");
        englishTitle.add("Light Arrows");
        englishTitle.add("Uwe Imara");
        englishTitle.add("Happiness For The World");
        englishTitle.add("Yuh love, Yuh love");
        englishTitle.add("Son's Trumpet");
        englishTitle.add("Will We Win the Judgment?");
        englishTitle.add("Is My Name Written?");
        englishTitle.add("Judgment");
        englishTitle.add("The King Is Coming");
        englishTitle.add("We do not know the Hour");
        englishTitle.add("Waiting for him");
        englishTitle.add("Face to Face");
        englishTitle.add("See You in the River?");
        englishTitle.add("When My Work Is Finished");
        englishTitle.add("On the banks of the Jordan");
        englishTitle.add("They will rejoice");
        englishTitle.add("There is a wonderful place");
        englishTitle.add("We will stay in a place of water");
        englishTitle.add("No Darkness");
        englishTitle.add("When Jesus returns");
        englishTitle.add("Where there is love");
        englishTitle.add("God will perfect");
        englishTitle.add("We will not say goodbye again");
        englishTitle.add("Dying with Jesus");
        englishTitle.add("The wave will clear");
        englishTitle.add("Re-baptize");
        englishTitle.add("All my pleasure, Lord");
        englishTitle.add("The bread of heaven");
        englishTitle.add("Solid Rock");
        englishTitle.add("The voice of the pastor");
        englishTitle.add("We ask for your blessings");
        englishTitle.add("The foundation of the church");
        englishTitle.add("Precious gems");
        englishTitle.add("What I love is true");
        englishTitle.add("Tighten the Eyes");
        englishTitle.add("Love is happiness");
        englishTitle.add("Our Father in heaven");
        englishTitle.add("She loves me too.");
        englishTitle.add("Hear the cry");
        englishTitle.add("The seventh is for Jesus");
        englishTitle.add("Be with Jesus at home");
        englishTitle.add("Praise God O children");
        englishTitle.add("My Savior loves me");
        englishTitle.add("Who makes flowers");
        englishTitle.add("God makes a bow");
        englishTitle.add("I would love to get there");
        englishTitle.add("maticio");
        englishTitle.add("Moyoni");
        englishTitle.add("Look to the Savior");
        englishTitle.add("May I have the beauty of a savior");
        englishTitle.add("I want to be ready");
        englishTitle.add("The world wants");
        englishTitle.add("In the heart 'fill me");
        englishTitle.add("Pray hard in the morning");
        englishTitle.add("Jesus, dear Savior");
        englishTitle.add("At dawn light");
        englishTitle.add("Goodbye");

        // Both shared lists are replaced, so a previous filter result is dropped and the display
        // list starts with every song.
        bookDataList = new ArrayList<>();
        bookDataListForList = new ArrayList<>();
        bookDataListForList.clear();
        bookDataList.clear();


        // The id is the zero-based index and the shown number is one higher. For example, i = 0
        // gives id 0 and title "1. Mtakatifu, Mtakatifu, Mtakatifu". The English title is the
        // englishTitle entry at the same index; the description is an empty string.
        for (int i = 0; i < songtitle.length; i++) {
            // Two separate BookData objects are created per song, one for the master list and one
            // for the display list, so the display list can later be swapped out without touching
            // the master.
            bookDataList.add(new BookData(i, (i + 1) + ". " + songtitle[i], englishTitle.get(i), ""));
            bookDataListForList.add(new BookData(i, (i + 1) + ". " + songtitle[i], englishTitle.get(i), ""));
        }

        // The layout manager and recyclerView must be set before setAdapter runs, since setAdapter
        // writes to this field.
        recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        setAdapter();
        return view;
    }

    /**
     * Wraps whatever bookDataListForList refers to at call time in a new adapter; callers must
     * replace that list first, since the adapter keeps the reference it receives.
     */
    private void setAdapter() {
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(getContext(), bookDataListForList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the inflated view hierarchy be released once the fragment's
        // view is gone.
        super.onDestroyView();
        binding = null;
    }
    /**
     * Adapter over a fixed list reference; each row shows both titles, and tapping a row runs the
     * ad and prompt logic before opening the song details screen.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private List<BookData> mData;
        private LayoutInflater mInflater;

        // data is passed into the constructor
        MyRecyclerViewAdapter(Context context, List<BookData> data) {
            this.mInflater = LayoutInflater.from(context);
            // The list is kept by reference; the fragment never mutates it afterwards and hands a
            // new list to a new adapter instead.
            this.mData = data;
        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row comes from adp_tips_list, which must contain the layBack, tvEnglishTitle
            // and tvTitle views looked up by ViewHolder.
            View view = mInflater.inflate(R.layout.adp_tips_list, parent, false);
            return new ViewHolder(view);
        }

        // binds the data to the textView in each row
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Any exception thrown while binding is printed and swallowed, so one bad row leaves
            // that holder showing whatever it displayed before instead of crashing the list.
            try {
                holder.tvEnglishTitle.setText(mData.get(position).getTitle());
                holder.tvTitle.setText(mData.get(position).getEnglishTitle());
                // A new listener is attached on every bind; the position captured here is the one
                // current when the row was bound, and mData.get(position) is read only when the
                // tap happens.
                holder.layBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three branches below read flags from this shared config instance,
                        // and every branch ends by opening SongDetails, directly or from an ad or
                        // prompt callback.
                        ConfigManager configManager = ConfigManager.Companion.getInstance(getContext());
                        // The prompt branch needs all three conditions, and the launch count must
                        // equal the threshold exactly. For example, with a threshold of 5 the
                        // prompt can only appear during the fifth launch, never on the fourth or
                        // sixth. When it matches, no interstitial is shown for that tap.
                        if (configManager.getAdsRemovedForAppStoreReview() && configManager.getAppLaunchCount() == configManager.getRemoveAdsPromptLaunchCountThreshold() && configManager.getAdsEnabled()) {
                            Log.d("Debug", "prompt user to remove ads");
                            // The song details screen opens only when this callback is invoked by
                            // the prompt utility.
                            RemoveAdsUtility.INSTANCE.showRemoveAdsPrompt(getActivity(), getContext(), new kotlin.jvm.functions.Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    Log.d("","");
                                    showSongDetails();
                                    return Unit.INSTANCE;
                                }
                            });

                        } else if (configManager.getInterstitialAdsEnabled() && configManager.getAdsEnabled() && mInterstitialAd != null) {
                            Log.d("Debug","load up an interstitial ad");
                            mInterstitialAd.show(getActivity());
                            // Navigation is deferred to these callbacks, so the details screen
                            // opens only after the ad is dismissed or fails to show.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("Ads", "Ad dismissed fullscreen content.");
                                    startActivity(new Intent(getActivity(), SongDetails.class)
                                            .putExtra("pos", mData.get(position).getId())
                                            .putExtra("content", mData.get(position).getDescription())
                                            .putExtra("title", mData.get(position).getTitle()));
                                    // The shown ad is discarded and a new one requested through
                                    // the same adCallback, so a later tap can show another ad once
                                    // that load completes.
                                    mInterstitialAd = null;

                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    InterstitialAd.load(getContext(), prodAdId, adRequest, adCallback);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.e("Ads", "Ad failed to show fullscreen content.");
                                    // This path clears the ad and opens the details screen but
                                    // starts no new load; later taps go to the else branch unless
                                    // some other load succeeds.
                                    mInterstitialAd = null;

                                    startActivity(new Intent(getActivity(), SongDetails.class)
                                            .putExtra("pos", mData.get(position).getId())
                                            .putExtra("content", mData.get(position).getDescription())
                                            .putExtra("title", mData.get(position).getTitle()));
                                }
                            });
                            Log.d("Ads", "The interstitial ad is being shown.");
                        } else {
                            //Record why no ads were shown
                            if (mInterstitialAd == null) {
                                configManager.logEvent("ad_not_loaded_yet");
                                Log.d("Ads", "Ad not ready to be presented");
                                Log.d("Debug", "Fetching Book Position " + position);
                                Log.d("Debug", "Number of Books " + mData.size());
                            } else if (!configManager.getInterstitialAdsEnabled()) {
                                configManager.logEvent("ads_disabled_by_config");
                                Log.d("Ads", "Ads disabled by config");
                            } else if (!configManager.getAdsEnabled()) {
                                Log.d("Ads", "Ads disabled by by user or server");
                            }
                            //Navigate to the book details page if no ad is being shown
                            startActivity(new Intent(getActivity(), SongDetails.class)
                                    .putExtra("pos", mData.get(position).getId())
                                    .putExtra("content", mData.get(position).getDescription())
                                    .putExtra("title", mData.get(position).getTitle()));


                        }
                    }

                    // Used only by the remove-ads prompt callback; it sends the same three extras
                    // as the other branches.
                    public void showSongDetails()
                    {
                        startActivity(new Intent(getActivity(), SongDetails.class)
                                .putExtra("pos", mData.get(position).getId())
                                .putExtra("content", mData.get(position).getDescription())
                                .putExtra("title", mData.get(position).getTitle()));
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // total number of rows
        @Override
        public int getItemCount() {
            // Counts the list this adapter was built with, so after a search it reflects only the
            // matches.
            return mData.size();
        }


        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvEnglishTitle;
            LinearLayout layBack;

            /**
             * The three views are looked up once per inflated row and reused every time the holder
             * is bound to a different position.
             */
            ViewHolder(View itemView) {
                super(itemView);
                // layBack is the row container that receives the click listener, so a tap anywhere
                // on it triggers the navigation logic.
                layBack = itemView.findViewById(R.id.layBack);
                tvEnglishTitle = itemView.findViewById(R.id.tvEnglishTitle);
                tvTitle = itemView.findViewById(R.id.tvTitle);


            }

        }

    }
}
