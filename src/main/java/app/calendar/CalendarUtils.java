/*
 * Provides static helpers for a calendar app. It converts between three Joda-Time chronologies and
 * fixed English names, picks one of six string resources for an hour of the day, and supplies a
 * built-in table of time zone choices. The two chronology methods form a round trip:
 * getChronologyName turns a chronology into "Gregorian", "Ethiopic", "Islamic" or "None", and
 * getChronologyByName turns the first three back into getInstance() values and anything else into
 * null. getDayPeriodName uses its Context only to read resources, and only for hours 0 through 24.
 * TimeZoneEntry bundles an id, a label and a lowercase search key; getTimeZones builds a fresh
 * list of entries on every call, and toString makes an entry render as its label.
 */
package app.calendar;

import android.content.Context;

import com.calveria.calendar.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.chrono.EthiopicChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.IslamicChronology;

/**
 * Declared abstract and holding only static members plus a static nested class, so it is used
 * through the class name and cannot be created with new. Nothing in it keeps state between calls,
 * so the methods can be called in any order.
 */
public abstract class CalendarUtils {

    /**
     * Matches by equals() against the getInstance() value of each of the three chronology classes, in that
     * order. Anything equal to none of them gives "None", including null, since equals(null) is
     * false. For example, a chronology that does not compare equal to EthiopicChronology.getInstance() gets
     * "None", not "Ethiopic".
     */
    public static final String getChronologyName(Chronology chronology) {
        // The tests run Gregorian, then Ethiopic, then Islamic, and the first match wins. In
        // Joda-Time getInstance() returns the chronology for the default time zone, so a
        // chronology of the same kind built for a different zone may not compare equal and may
        // fall through to "None".
        if (GregorianChronology.getInstance().equals(chronology))
            return "Gregorian";
        else if (EthiopicChronology.getInstance().equals(chronology))
            return "Ethiopic";
        else if (IslamicChronology.getInstance().equals(chronology))
            return "Islamic";
        else
            return "None";
    }

    /**
     * Inverse of getChronologyName. The match is exact and case-sensitive, so "gregorian", "None",
     * null and any unknown text all return null, and callers must handle a null result. For the
     * three known kinds, getChronologyByName(getChronologyName(c)) returns the same getInstance() value
     * that c was compared against.
     */
    public static Chronology getChronologyByName(String name) {
        // The literal sits on the left of each equals call, so a null name never throws; it fails
        // all three tests and reaches the final else. Example: "Ethiopic" fails the first test,
        // passes the second and returns EthiopicChronology.getInstance(), which getChronologyName
        // maps back to "Ethiopic".
        if ("Gregorian".equals(name))
            return GregorianChronology.getInstance();
        else if ("Ethiopic".equals(name))
            return EthiopicChronology.getInstance();
        else if ("Islamic".equals(name))
            return IslamicChronology.getInstance();
        else
            return null;
    }

    /**
     * Get the day period name for a given hour.
     * @param hour the hour of the day
     * @param context the context used to read the string resources
     * @return the day period name, or "Invalid" if the hour is outside 0-24
     */
    public static String getDayPeriodName(int hour, Context context) {

        String output = "";

        // Accepted input is 0 through 24 inclusive, so 24 passes this test while -1 and 25 do not.
        // "Invalid" is a fixed literal rather than a resource, so it is not translated, and this
        // branch never touches context, so a null context does not fail for an out-of-range hour.
        if (hour > 24 || hour < 0)
            output = "Invalid";
        else {
            // Hours 0 through 5 skip the ladder below and take the final else, giving the same
            // lelit string that the ladder gives for 23 and 24, so that period wraps around
            // midnight.
            if (hour >= 6) {
                // Each test bounds the hour only from above, because the earlier tests already
                // removed smaller values: 6-7 gives maleda, 8-11 tewat, 12-13 qetir, 14-17
                // keseat_behuala, 18-22 mishit, and 23-24 fall to lelit. For example, 13 fails
                // hour < 8 and hour < 12, passes hour < 14 and returns qetir; 18 fails every test
                // up to hour < 18 and returns mishit. Changing one bound moves the start of the
                // next period.
                if (hour < 8)
                    output = context.getString(R.string.alarm_day_period_maleda);
                else if (hour < 12)
                    output = context.getString(R.string.alarm_day_period_tewat);
                else if (hour < 14)
                    output = context.getString(R.string.alarm_day_period_qetir);
                else if (hour < 18)
                    output = context.getString(R.string.alarm_day_period_keseat_behuala);
                else if (hour < 23)
                    output = context.getString(R.string.alarm_day_period_mishit);
                else
                    output = context.getString(R.string.alarm_day_period_lelit);
            } else
                output = context.getString(R.string.alarm_day_period_lelit);
        }

        // The result is either the literal "Invalid" or a string read through context.getString,
        // so its language follows the resources that the context resolves for its current
        // configuration.
        return output;
    }
    /**
     * Class that provides TimeZone entries (ID, display name and search key)
     */
    public static final class TimeZoneEntry {
        /**
         * Holds an identifier in the Region/City form of the tz database, such as "Europe/Paris".
         * A few entries use three parts, such as "America/Kentucky/Louisville", so code that
         * splits it on "/" must not expect exactly two pieces. The field is public and can be
         * reassigned after construction.
         */
        public String timeZoneId;
        /**
         * Label text, usually "Country, City" or "Country, City, Province". It is also what
         * toString returns, so any view or adapter that renders an entry through toString shows
         * this text.
         */
        public String displayName;
        /**
         * Lowercase terms joined by "---", with the country first and cities after it. Terms may
         * contain spaces, commas, periods, apostrophes and single hyphens, so only the
         * three-hyphen run separates them. Example: "france---st.-denis" splits into "france" and
         * "st.-denis", keeping the single hyphen inside the second term.
         */
        public String searchKey;

        /**
         * The parameters come in the order label, id, search key, which is not the order of the
         * fields above. All three are String, so swapping two arguments compiles without complaint
         * and produces an entry whose label and id are exchanged. No argument is checked, so null
         * values are stored as given.
         */
        public TimeZoneEntry(String displayName, String timeZoneId, String searchKey) {
            this.timeZoneId = timeZoneId;
            this.displayName = displayName;
            this.searchKey = searchKey;
        }

        /**
         * @return a list of TimeZones entries
         */
        public static List<TimeZoneEntry> getTimeZones() {

            // A new ArrayList is built and filled on every call, so each caller owns its list and
            // may sort, filter or modify it without affecting later calls; the cost is that all
            // 263 entries are allocated again each time, so a caller that needs the list
            // repeatedly can keep the returned one.
            List<TimeZoneEntry> timeZones = new ArrayList<>();

            // The entries run in roughly descending order of timeZoneId, grouped by region prefix:
            // Pacific, Indian, Europe, Australia, Atlantic, Asia, America, then Africa. Nothing
            // here sorts them, so the returned order is exactly the order of these add calls. In
            // most entries the city named in the label is also the last term of the search key, as
            // "Lae" is here.
            timeZones.add(new TimeZoneEntry("Papua New Guinea, Lae", "Pacific/Port_Moresby", "papua new guinea---port moresby---lae"));
            // The label says "USA" while the key spells out "united states of america", so a
            // substring test on the key finds this entry for "united" but not for "usa"; only the
            // label holds the short form.
            timeZones.add(new TimeZoneEntry("USA, Honolulu, Hawaii", "Pacific/Honolulu", "united states of america---honolulu"));
            timeZones.add(new TimeZoneEntry("Fiji, Suva, Central", "Pacific/Fiji", "fiji---suva"));
            // The key lists cities that the label does not name, such as "wellington" and
            // "christchurch", so a key search for either of them returns this entry even though
            // its label names Takapuna.
            timeZones.add(new TimeZoneEntry("New Zealand, Takapuna, Auckland", "Pacific/Auckland", "new zealand---auckland---manukau---wellington---christchurch---takapuna"));
            // The country term "france" also begins the keys of the Europe/Paris and
            // America/Martinique entries, so a query on the country alone returns three entries
            // with three different ids.
            timeZones.add(new TimeZoneEntry("France, St.-Denis, La Réunion", "Indian/Reunion", "france---st.-denis"));
            timeZones.add(new TimeZoneEntry("Mauritius, Curepipe", "Indian/Mauritius", "mauritius---port louis---curepipe"));
            timeZones.add(new TimeZoneEntry("Maldives, Male", "Indian/Maldives", "maldives---male"));
            // The label carries two spellings of one place, "Toliara, Toliary", while the key
            // holds only "toliara", so searching the key for the second spelling finds nothing
            // here.
            timeZones.add(new TimeZoneEntry("Madagascar, Toliara, Toliary", "Indian/Antananarivo", "madagascar---antananarivo---antsirabe---toamasina---fianarantsoa---mahajanga---toliara"));
            // The key holds "zürich" with the umlaut, so a plain String.contains check for
            // "zurich" does not match this key even though the id itself reads Europe/Zurich.
            timeZones.add(new TimeZoneEntry("Switzerland, Luzern, Lucerne", "Europe/Zurich", "switzerland---zürich---geneva---basel---bern---lausanne---luzern"));
            // This is one of four entries whose key begins with "ukraine"; the others use
            // Europe/Uzhgorod, Europe/Simferopol and Europe/Kiev. A search on the country name
            // therefore cannot by itself choose one zone.
            timeZones.add(new TimeZoneEntry("Ukraine, Melitopol, Zaporizhzhya", "Europe/Zaporozhye", "ukraine---zaporizhzhya---melitopol"));
            timeZones.add(new TimeZoneEntry("Croatia, Rijeka, Primorsko-Goranska", "Europe/Zagreb", "croatia---zagreb---split---rijeka"));
            // Some terms carry accents, such as "lódz" and "kraków", while others such as
            // "wroclaw" and "gdansk" are written plain. A character-by-character search matches
            // only the form written in this string.
            timeZones.add(new TimeZoneEntry("Poland, Grudziadz, Kuyavian-Pomeranian", "Europe/Warsaw", "poland---warsaw---katowice---lódz---kraków---wroclaw---gdansk---poznan---bytom---szczecin---bydgoszcz---lublin---gliwice---bialystok---gdynia---kielce---rzeszow---olsztyn---opole---elblag---zielona gora---koszalin---grudziadz"));
            timeZones.add(new TimeZoneEntry("Russia, Volzhskiy, Volgograd", "Europe/Volgograd", "russia---volgograd---volzhskiy"));
            timeZones.add(new TimeZoneEntry("Lithuania, Panevežys, Panevezio", "Europe/Vilnius", "lithuania---vilnius---kaunas---klaipeda---siauliai---panevežys"));
            timeZones.add(new TimeZoneEntry("Austria, Innsbruck, Tirol", "Europe/Vienna", "austria---vienna---linz---graz---salzburg---innsbruck"));
            timeZones.add(new TimeZoneEntry("Ukraine, Uzhgorod, Transcarpathia", "Europe/Uzhgorod", "ukraine---uzhgorod"));
            // The label keeps an apostrophe in "Ul'yanovsk" that the key term "ulyanovsk" does not
            // have, so label and key can differ in punctuation for the same place.
            timeZones.add(new TimeZoneEntry("Russia, Dimitrovgrad, Ul'yanovsk", "Europe/Ulyanovsk", "russia---ulyanovsk---dimitrovgrad"));
            // The label lists "Shkoder" and "Shkodër" as separate comma-separated parts, while the
            // key keeps only the plain "shkoder".
            timeZones.add(new TimeZoneEntry("Albania, Shkoder, Shkodër", "Europe/Tirane", "albania---tirana---elbasan---durres---shkoder"));
            timeZones.add(new TimeZoneEntry("Estonia, Tallinn, Harju", "Europe/Tallinn", "estonia---tallinn"));
            timeZones.add(new TimeZoneEntry("Sweden, Västerås, Västmanland", "Europe/Stockholm", "sweden---stockholm---göteborg---malmö---uppsala---västerås"));
            timeZones.add(new TimeZoneEntry("Bulgaria, Pleven", "Europe/Sofia", "bulgaria---sofia---plovdiv---varna---burgas---ruse---stara zagora---pleven"));
            timeZones.add(new TimeZoneEntry("Macedonia, Skopje, Centar", "Europe/Skopje", "macedonia---skopje"));
            timeZones.add(new TimeZoneEntry("Ukraine, Kerch, Crimea", "Europe/Simferopol", "ukraine---sevastapol---simferopol---kerch"));
            timeZones.add(new TimeZoneEntry("Russia, Balakovo, Saratov", "Europe/Saratov", "russia---saratov---engels---balakovo"));
            timeZones.add(new TimeZoneEntry("Bosnia and Herzegovina, Mostar, Herzegovina-Neretva", "Europe/Sarajevo", "bosnia and herzegovina---sarajevo---banja luka---zenica---tuzla---mostar"));
            timeZones.add(new TimeZoneEntry("Russia, Novokuybishevsk, Samara", "Europe/Samara", "russia---samara---tolyatti---izhevsk---syzran---novokuybishevsk"));
            // Multi-word terms such as "reggio di calabria" keep their inner spaces, so splitting
            // the key on spaces would break one city into several words; only "---" marks the
            // boundary between terms.
            timeZones.add(new TimeZoneEntry("Italy, Sassari, Sardegna", "Europe/Rome", "italy---milan---rome---turin---palermo---genoa---salerno---catania---bologna---bari---verona---venice---cagliari---messina---pescara---trieste---reggio di calabria---modena---como---caserta---parma---bergamo---taranto---foggia---pisa---livorno---perugia---treviso---ravenna---siracusa---lecce---ferrara---udine---trento---sassari"));
            timeZones.add(new TimeZoneEntry("Latvia, Daugavpils", "Europe/Riga", "latvia---riga---daugavpils"));
            timeZones.add(new TimeZoneEntry("Czech Republic, Liberec, Liberecký", "Europe/Prague", "czech republic---prague---ostrava---brno---pizen---zlin---liberec"));
            timeZones.add(new TimeZoneEntry("Montenegro, Podgorica", "Europe/Podgorica", "montenegro---podgorica"));
            // Terms such as "saint-etienne", "clermont-ferrand" and "aix-en-provence" contain
            // single hyphens, which stay inside the term because the separator needs three hyphens
            // in a row.
            timeZones.add(new TimeZoneEntry("France, Amiens, Picardie", "Europe/Paris", "france---paris---marseille---lyon---toulouse---lille---nice---bordeaux---nantes---strasbourg---rouen---montpellier---grenoble---metz---toulon---saint-etienne---le havre---rennes---tours---nancy---clermont-ferrand---angers---reims---orleans---mulhouse---dijon---nimes---caen---limoges---aix-en-provence---melun---le mans---brest---perpignan---besancon---amiens"));
            timeZones.add(new TimeZoneEntry("Norway, Bærum, Akershus", "Europe/Oslo", "norway---oslo---bergen---trondheim---stavanger---bærum"));
            // A single id covers every city in this long key. The label names Cherkessk, which is
            // again the last term, so the label city need not be the best-known city under that
            // id.
            timeZones.add(new TimeZoneEntry("Russia, Cherkessk, Karachay-Cherkess", "Europe/Moscow", "russia---moscow---nizhny novgorod---kazan---krasnodar---yaroslavl---voronezh---makhachkala---ryazan---lipetsk---naberezhnyye chelny---cheboksary---bryansk---ivanovo---kursk---tver---stavropol---vladikavkaz---orel---belgorod---sochi---vladimir---kaluga---smolensk---saransk---yoshkar ola---tambov---archangel---naltchik---murmansk---cherepovets---kostroma---taganrog---vologda---podolsk---petrozavodsk---dzerzhinsk---syktyvkar---novorossiysk---groznyy---velikiy novgorod---nizhnekamsk---shakhty---rybinsk---starsy oskol---armavir---pskov---severodvinsk---kolpino---noginsk---novocherkassk---kovrov---maykop---nevinnomyssk---kislovodsk---serpukhov---kolomna---orekhovo-zuevo---murom---arzamas---volgodonsk---almetyevsk---yelets---sergiyev posad---bataysk---cherkessk"));
            timeZones.add(new TimeZoneEntry("Belarus, Mazyr, Homyel'", "Europe/Minsk", "belarus---minsk---homyel---mahilyow---vitsyebsk---hrodna---babruysk---baranavichy---orsha---barysaw---pinsk---mazyr"));
            timeZones.add(new TimeZoneEntry("Malta, Valletta", "Europe/Malta", "malta---valletta"));
            // Accented terms such as "la coruña" and "san sebastián" appear next to plain ones
            // such as "malaga" and "cadiz", so the same rule about matching the written form
            // applies here.
            timeZones.add(new TimeZoneEntry("Spain, Algeciras, Andalucía", "Europe/Madrid", "spain---madrid---seville---valencia---bilbao---zaragoza---malaga---murcia---vigo---palma---la coruña---gijon---alicante---san sebastián---oviedo---vitoria---santander---castello---cartagena---cadiz---marbella---almeria---burgos---mataro---leon---albacete---logrono---huelva---badajoz---ourense---tarragona---algeciras"));
            // As with the "USA" entries, the label abbreviates the country to "UK" while the key
            // spells out "united kingdom".
            timeZones.add(new TimeZoneEntry("UK, Exeter, Devon", "Europe/London", "united kingdom---leeds---sheffield---cardiff---nottingham---newcastle---edinburgh---leicester---bradford---southend-on-sea---southampton---belfast---coventry---stoke---portsmouth---brighton---sunderland---kingston upon hull---bournemouth---middlesbrough---reading---plymouth---swansea---luton---blackpool---norwich---oxford---dundee---ipswich---cambridge---exeter"));
            timeZones.add(new TimeZoneEntry("Slovenia, Maribor", "Europe/Ljubljana", "slovenia---ljubljana---maribor"));
            timeZones.add(new TimeZoneEntry("Portugal, Setubal, Lisboa", "Europe/Lisbon", "portugal---lisbon---porto---braga---setubal"));
            // The Europe/Kiev entry shares the "ukraine" country term with three other entries;
            // its own cities, such as "kharkiv" and "lvov", appear only in this key.
            timeZones.add(new TimeZoneEntry("Ukraine, Drohobych, L'viv", "Europe/Kiev", "ukraine---kiev---kharkiv---dnipropetrovsk---donetsk---lvov---kryvyy rih---mariupol---luhansk---mykolayiv---vinnytsya---horlivka---khmelnytskyy---makiyivka---poltava---chernihiv---sumy---cherkasy---zhytomyr---kherson---chernivtsi---rivne---kirovohrad---ternopil---ivano-frankivsk---lutsk---kremenchuk---bila tserkva---kramatorsk---nikopol---lysychansk---kamyanets-podilskyy---drohobych"));
            timeZones.add(new TimeZoneEntry("Russia, Kaliningrad", "Europe/Kaliningrad", "russia---kaliningrad"));
            // The label names Karaman, the last term of the key, while the key lists the other
            // cities under the same Europe/Istanbul id.
            timeZones.add(new TimeZoneEntry("Turkey, Karaman", "Europe/Istanbul", "turkey---istanbul---ankara---izmir---bursa---adana---gaziantep---konya---antalya---diyarbakir---icel---samsun---tarsus---kayseri---trabzon---eskisehir---malatya---sanliurfa---erzurum---izmit---kahramanmaras---denizli---van---hatay---sakarya---batman---elazig---adapazari---balikesir---sivas---manisa---iskenderun---kirikkale---adiyaman---rize---aydin---corum---kutahya---isparta---antioch---afyon---usak---ordu---tokat---zonguldak---erzincan---nusaybin---edirne---siirt---karabuk---tekirdag---karaman"));
            timeZones.add(new TimeZoneEntry("Finland, Oulu, Northern Ostrobothnia", "Europe/Helsinki", "finland---helsinki---tampere---turku---oulu"));
            // The key repeats one term, "gibraltar---gibraltar"; splitting it on the separator
            // yields the same word twice, and a substring test matches it either way.
            timeZones.add(new TimeZoneEntry("Gibraltar, Gibraltar", "Europe/Gibraltar", "gibraltar---gibraltar"));
            timeZones.add(new TimeZoneEntry("Ireland, Cork", "Europe/Dublin", "ireland---cork"));
            // The key holds both "københavn" and "copenhagen", so either spelling of that city
            // finds this entry.
            timeZones.add(new TimeZoneEntry("Denmark, Aalborg, Nordjylland", "Europe/Copenhagen", "denmark---københavn---copenhagen---århus---odense---aalborg"));
            timeZones.add(new TimeZoneEntry("Moldova, Balti", "Europe/Chisinau", "moldova---chisinau---tiraspol---balti"));
            timeZones.add(new TimeZoneEntry("Hungary, Kecskemet, Bács-Kiskun", "Europe/Budapest", "hungary---budapest---debrecen---miskolc---szeged---pecs---nyiregyhaza---gyor---szekesfehervar---kecskemet"));
            timeZones.add(new TimeZoneEntry("Romania, Piatra-Neamt, Neamt", "Europe/Bucharest", "romania---bucharest---iasi---timisoara---galati---craiova---cluj-napoca---brasov---constanta---ploiesti---braila---oradea---bacau---pitesti---arad---sibiu---tirgu mures---baia mare---buzau---botosani---satu mare---rimnicu vilcea---drobeta-turnu severin---piatra-neamt"));
            timeZones.add(new TimeZoneEntry("Belgium, Brugge", "Europe/Brussels", "belgium---brussels---antwerpen---liege---gent---charleroi---brugge"));
            timeZones.add(new TimeZoneEntry("Slovakia, Kosice, Košický", "Europe/Bratislava", "slovakia---bratislava---kosice"));
            // Umlaut forms such as "düsseldorf", "nürnberg" and "münster" sit beside plain forms
            // such as "saarbrucken" and "lubeck", so a search has to use the spelling stored for
            // each city.
            timeZones.add(new TimeZoneEntry("Germany, Gera, Thüringen", "Europe/Berlin", "germany---berlin---frankfurt---stuttgart---hamburg---mannheim---munich---essen---cologne---düsseldorf---duisburg---bremen---hannover---nürnberg---dortmund---wuppertal---dresden---leipzig---bonn---saarbrucken---wiesbaden---karlsruhe---bielefeld---augsburg---heidelberg---chemnitz---münster---kiel---kassel---braunschweig---freiburg---magdeburg---lubeck---koblenz---rostock---osnabrück---erfurt---mainz---potsdam---furth---oldenburg---wurzburg---regensburg---ulm---ingolstadt---gottingen---bremerhaven---gera"));
            timeZones.add(new TimeZoneEntry("Kosovo, Prizren", "Europe/Belgrade", "kosovo---belgrade---pristina---nis---novi sad---kragujevac---prizren"));
            timeZones.add(new TimeZoneEntry("Greece, Larissa, Thessalia", "Europe/Athens", "greece---thessaloniki---pirai\u00e9vs---patra---iraklio---larissa"));
            timeZones.add(new TimeZoneEntry("Russia, Astrakhan, Astrakhan'", "Europe/Astrakhan", "russia---astrakhan"));
            // The term "'s-hertogenbosch" begins with an apostrophe and contains a single hyphen;
            // both stay part of the term when the key is split on "---".
            timeZones.add(new TimeZoneEntry("Netherlands, Leeuwarden, Friesland", "Europe/Amsterdam", "netherlands---the hague---amsterdam---rotterdam---utrecht---eindhoven---haarlem---arnhem---'s-hertogenbosch---maastricht---zwolle---leeuwarden"));
            // This and the next three entries share the country term "australia" but carry four
            // different ids, Sydney, Melbourne, Brisbane and Adelaide.
            timeZones.add(new TimeZoneEntry("Australia, Wollongong, New South Wales", "Australia/Sydney", "australia---canberra---wollongong"));
            timeZones.add(new TimeZoneEntry("Australia, Geelong, Victoria", "Australia/Melbourne", "australia---cranbourne---geelong"));
            timeZones.add(new TimeZoneEntry("Australia, Townsville, Queensland", "Australia/Brisbane", "australia---brisbane---gold coast---cairns---townsville"));
            timeZones.add(new TimeZoneEntry("Australia, Adelaide, South Australia", "Australia/Adelaide", "australia---adelaide"));
            // The label uses the accented "Reykjavík" and the province "Suðurnes", and the key
            // term "reykjavík" keeps its accent as well.
            timeZones.add(new TimeZoneEntry("Iceland, Reykjavík, Suðurnes", "Atlantic/Reykjavik", "iceland---reykjavík"));
            timeZones.add(new TimeZoneEntry("Portugal, Funchal, Madeira", "Atlantic/Madeira", "portugal---funchal"));
            timeZones.add(new TimeZoneEntry("Cape Verde, Praia", "Atlantic/Cape_Verde", "cape verde---praia"));
            // The label has only two parts, "Spain, Santa Cruz de Tenerife". The country term
            // "spain" also begins the Europe/Madrid and Africa/Ceuta keys, so that country maps to
            // three ids.
            timeZones.add(new TimeZoneEntry("Spain, Santa Cruz de Tenerife", "Atlantic/Canary", "spain---las palmas---santa cruz de tenerife"));
            // The term "armenia" is the country here and also a city term inside the
            // America/Bogota key, so a substring search for it returns both entries.
            timeZones.add(new TimeZoneEntry("Armenia, Gyumri, Shirak", "Asia/Yerevan", "armenia---yerevan---gyumri"));
            timeZones.add(new TimeZoneEntry("Russia, Noyabrsk, Yamal-Nenets", "Asia/Yekaterinburg", "russia---yekaterinburg---chelyabinsk---ufa---orenburg---tyumen---nizhny tagil---surgut---kurgan---magnitogorsk---sterlitamak---kamensk uralskiy---zlatoust---orsk---berezniki---miass---nizhenvartovsk---pervouralsk---neftekamsk---nefteyugansk---salavat---noyabrsk"));
            timeZones.add(new TimeZoneEntry("Russia, Blagoveshchensk, Amur", "Asia/Yakutsk", "russia---yakutsk---blagoveshchensk"));
            timeZones.add(new TimeZoneEntry("Russia, Ussuriysk, Primor'ye", "Asia/Vladivostok", "russia---vladivostok---khabarovsk---komsomolsk na amure---nakhodka---ussuriysk"));
            // The label contains square brackets, "[prefecture]", as ordinary text; the key stays
            // a plain "laos---vientiane".
            timeZones.add(new TimeZoneEntry("Laos, Vientiane, Vientiane [prefecture]", "Asia/Vientiane", "laos---vientiane"));
            // The key term "china" begins five keys in this list, for Asia/Urumqi, Asia/Shanghai,
            // Asia/Kashgar, Asia/Harbin and Asia/Chongqing.
            timeZones.add(new TimeZoneEntry("China, Golmud, Gansu", "Asia/Urumqi", "china---urumqi---maoming---zhanjiang---shihezi---yumen---hami---korla---turpan---lhasa---dunhuang---karamay---golmud"));
            timeZones.add(new TimeZoneEntry("Mongolia, Ulaanbaatar", "Asia/Ulaanbaatar", "mongolia---ulaanbaatar"));
            timeZones.add(new TimeZoneEntry("Russia, Tomsk", "Asia/Tomsk", "russia---tomsk"));
            // Every city in this long key maps to the one Asia/Tokyo id; the list holds one entry
            // per id, not one per city.
            timeZones.add(new TimeZoneEntry("Japan, Kitami, Hokkaido", "Asia/Tokyo", "japan---tokyo---osaka---yokohama---nagoya---sapporo---fukuoka---sendai---kyoto---hiroshima---kobe---kawasaki---kitakyushu---hamamatsu---okayama---kumamoto---shizuoka---naha---hachioji---utsunomiya---niigata---kagoshima---matsuyama---kanazawa---nagano---otsu---nagasaki---oita---gifu---wakayama---tsu---tokushima---asahikawa---kawagoe---takamatsu---toyama---iwaki---kochi---miyazaki---maebashi---koriyama---akita---mito---morioka---hakodate---aomori---fukushima---yamagata---fukui---shimonoseki---hachinohe---sasebo---matsumoto---kure---kofu---kushiro---nagaoka---hirosaki---obihiro---tomakomai---matsue---tottori---otaru---muroran---takaoka---kitami"));
            timeZones.add(new TimeZoneEntry("Iran, Fasa, Fars", "Asia/Tehran", "iran---tehran---mashhad---isfahan---karaj---tabriz---shiraz---qom---ahvaz---kermanshah---zahedan---kerman---rasht---yazd---khomeini shahr---bandar-e-abbas---ardabil---qazvin---zanjan---khorramabad---sanandaj---dezful---abadan---hamadan---sari---gorgan---birjand---borujerd---kashan---neyshabur---sabzewar---amol---bojnurd---khvoy---zabol---malayer---varamin---sirjan---bandar-e bushehr---mahabad---maragheh---gonbad-e kavus---saveh---masjed soleyman---shar e kord---quchan---kashmar---shahrud---marv dasht---qomsheh---semnan---fasa"));
            timeZones.add(new TimeZoneEntry("Georgia, Batumi, Ajaria", "Asia/Tbilisi", "georgia---tbilisi---kutaisi---rustavi---batumi"));
            timeZones.add(new TimeZoneEntry("Uzbekistan, Iskandar, Tashkent", "Asia/Tashkent", "uzbekistan---tashkent---namangan---andijon---fargona---qoqon---jizzax---angren---chirchiq---olmaliq---iskandar"));
            timeZones.add(new TimeZoneEntry("Taiwan, Douliou, Yunlin", "Asia/Taipei", "taiwan---taipei---new taipei---kaohsiung---taichung---tainan---zhongli---hsinchu---changhua---taoyuan---keelung---chiayi---pingtung---hualien---pingzhen---zhubei---bade---yangmei---taitung---nantou---yilan---miaoli---douliou"));
            // Like the Gibraltar entry, the key repeats its only term, "singapore---singapore".
            timeZones.add(new TimeZoneEntry("Singapore, Singapore", "Asia/Singapore", "singapore---singapore"));
            // One entry carries this whole key, so all the cities listed resolve to Asia/Shanghai,
            // and the label city, Huanghua, is again the final term.
            timeZones.add(new TimeZoneEntry("China, Huanghua, Hebei", "Asia/Shanghai", "china---shanghai---beijing---guangzhou---wuhan---tianjin---dongguan---shenzhen---shenyeng---nanjing---taiyuan---dalian---hangzhou---zhangzhou---jinan---changsha---zhengzhou---qingdao---shijianzhuang---xiangtan---nanchang---fuzhou---zibo---shuyang---tangshan---hefei---xuzhou---taian---wenzhou---luoyang---xiamen---suzhou---handan---shantou---datong---fushun---wuxi---anshan---yantai---xinyang---luan---jinxi---ningbo---huainan---ganzhou---linyi---zaozhuang---changzhou---nanyang---baoding---zhuhai---maanshan---changde---weifang---shangqiu---xinyi---jianmen---benxi---shangrao---huaiyin---huaibei---xiantao---zhuzhou---hengyang---zhucheng---qinhuangdao---kaifeng---xuanzhou---yangquan---pingdingshan---yancheng---anyang---yueyang---quanzhou---xinxiang---chifeng---nantong---lingyuan---zhangjiakou---heze---foshan---jinzhou---yiyang---xiangfan---dandong---zhenjiang---liaoyang---bengbu---fuxin---jiaxing---lianyungang---qingyuan---changzhi---yongzhou---huzhou---langfang---yingkow---huangshi---jiaozuo---yichang---shaoguan---puyang---wuhu---shiyan---jinhua---taizhou---xiangtai---shaoxing---tongliao---rizhao---jiujiang---yangzhou---yuci---linfen---jiangmen---cangzhou---jincheng---shashi---xinyu---jian---jiaojing---anqing---hengshui---xuchang---chaoyang---tongling---chaozhou---zhaoqing---luohe---zhuozhou---shuozhou---jingmen---xuanhua---jingdezhen---dezhou---chengde---zhoukou---putian---changping---longyan---weihai---tieling---wafangdian---huizhou---meizhou---hangu---heyuan---chenzhou---hebi---linchuan---liaocheng---quzhou---hailar---xinzhou---laiyang---ulanhot---linhai---zicheng---nanping---beipiao---ninde---jinshi---shishou---huangyan---zhuanghe---fuyang---puqi---xiaogan---dingzhou---lianxian---guangshui---jieshou---lishui---zalantun---yunxian---macheng---laiwu---xilinhot---buizhou---zhijiang---linqing---yakeshi---sanming---huanghua"));
            // The term "puch'on" contains an apostrophe, so a search for the same name typed
            // without it does not match this key.
            timeZones.add(new TimeZoneEntry("South Korea, Andong, Daegu", "Asia/Seoul", "south korea---seoul---busan---incheon---daegu---daejeon---gwangju---changwon---suwon---ulsan---songnam---goyang---puch'on---cheongju---ansan---jeonju---pohang---jeju---yeosu---mokpo---iksan---gunsan---wonju---chuncheon---gangneung---gyeongju---andong"));
            timeZones.add(new TimeZoneEntry("Uzbekistan, Khiwa, Khorezm", "Asia/Samarkand", "uzbekistan---samarqand---qarshi---bukhara---shahrisabz---nukus---navoi---termiz---kattaqorgon---denow---urgentch---khiwa"));
            timeZones.add(new TimeZoneEntry("Russia, Yuzhno Sakhalinsk, Sakhalin", "Asia/Sakhalin", "russia---yuzhno sakhalinsk"));
            timeZones.add(new TimeZoneEntry("Saudi Arabia, Jizan", "Asia/Riyadh", "saudi arabia---riyadh---jeddah---ad damman---makkah---medina---at taif---al hufuf---tabuk---buraydah---hail---najran---al kharj---al mubarraz---hafar al batin---al jubayl---yanbu al bahr---al-qatif---abha---arar---sakakah---jizan"));
            timeZones.add(new TimeZoneEntry("Myanmar, Yaynangyoung, Magway", "Asia/Rangoon", "myanmar---rangoon---mandalay---naypyidaw---mawlamyine---bago---myeik---pathein---monywa---sittwe---taunggyi---hinthada---myingyan---dawei---pakokku---pyay---mudon---myitkyina---magway---letpadan---taungoo---yaynangyoung"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Rudny, Qostanay", "Asia/Qyzylorda", "kazakhstan---oostanay---qyzylorda---rudny"));
            timeZones.add(new TimeZoneEntry("Qatar, Doha, Ad Dawhah", "Asia/Qatar", "qatar---doha"));
            timeZones.add(new TimeZoneEntry("North Korea, Sariwon, Hwanghae-bukto", "Asia/Pyongyang", "north korea---pyongyang---nampo---hamhung---hungnam---chongjin---sunchon---wonsan---kaesong---kanggye---hyeson---haeju---kimchaek---manpo---sinuiju---sariwon"));
            // The country term "indonesia" begins four keys, for Asia/Pontianak, Asia/Makassar,
            // Asia/Jayapura and Asia/Jakarta.
            timeZones.add(new TimeZoneEntry("Indonesia, Palangkaraya, Kalimantan Tengah", "Asia/Pontianak", "indonesia---pontianak---singkawang---palangkaraya"));
            timeZones.add(new TimeZoneEntry("Cambodia, Battambang, Batdâmbâng", "Asia/Phnom_Penh", "cambodia---phnom penh---battambang"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Oral, West Kazakhstan", "Asia/Oral", "kazakhstan---oral"));
            timeZones.add(new TimeZoneEntry("Russia, Omsk", "Asia/Omsk", "russia---omsk"));
            timeZones.add(new TimeZoneEntry("Russia, Novosibirsk", "Asia/Novosibirsk", "russia---novosibirsk"));
            timeZones.add(new TimeZoneEntry("Russia, Leninsk Kuznetsky, Kemerovo", "Asia/Novokuznetsk", "russia---novokuznetsk---kemerovo---prokopyevsk---leninsk kuznetsky"));
            timeZones.add(new TimeZoneEntry("Cyprus, Lemosos, Limassol", "Asia/Nicosia", "cyprus---nicosia---lemosos"));
            timeZones.add(new TimeZoneEntry("Oman, Ibri, Al Dhahira", "Asia/Muscat", "oman---muscat---as sib---salalah---suhar---ibri"));
            timeZones.add(new TimeZoneEntry("Philippines, Tuguegarao, Cagayan", "Asia/Manila", "philippines---manila---quezon city---davao---cagayan de oro---cebu---general santos---bacolod---zamboanga---iligan---naga---pasay city---iloilo---baguio city---batangas---legazpi---angeles---olongapo---tacloban---cotabato---san pablo---cabanatuan---butuan---tarlac---dagupan---pagadian---laoag---puerto princesa---ormac---tuguegarao"));
            timeZones.add(new TimeZoneEntry("Indonesia, Bontang, Kalimantan Timur", "Asia/Makassar", "indonesia---ujungpandang---bandjarmasin---denpasar---palu---samarinda---manado---balikpapan---mataram---kupang---gorontalo---singaraja---pinrang---kendari---martapura---majene---tarakan---raba---bontang"));
            // The country term "macau s.a.r" contains periods, and in the label the same text is
            // followed by the comma that divides label parts.
            timeZones.add(new TimeZoneEntry("Macau S.A.R, Macau", "Asia/Macau", "macau s.a.r---macau"));
            // The term "kuwait" appears twice, as country and as city, just before "al jahra" and
            // "hawalli".
            timeZones.add(new TimeZoneEntry("Kuwait, Hawalli", "Asia/Kuwait", "kuwait---kuwait---al jahra---hawalli"));
            // This and the next entry share the country term "malaysia" but use Asia/Kuching and
            // Asia/Kuala_Lumpur.
            timeZones.add(new TimeZoneEntry("Malaysia, Bintulu, Sarawak", "Asia/Kuching", "malaysia---kuching---kota kinabalu---sandakan---tawau---miri---sibu---bintulu"));
            timeZones.add(new TimeZoneEntry("Malaysia, Muar, Johor", "Asia/Kuala_Lumpur", "malaysia---kuala lumpur---kelang---johor bahru---ipoh---malacca---shah alam---butterworth---kota baharu---seremban---kuantan---kuala terengganu---sungai petani---alor setar---taiping---batu pahat---keluang---muar"));
            timeZones.add(new TimeZoneEntry("Russia, Kyzyl, Tuva", "Asia/Krasnoyarsk", "russia---krasnoyarsk---abakan---norilsk---achinsk---kyzyl"));
            // The whole list of Indian cities sits in this one key under Asia/Kolkata, so any of
            // them finds the same entry; the label city, Valparai, is the last term.
            timeZones.add(new TimeZoneEntry("India, Valparai, Kolkata", "Asia/Kolkata", "india---mumbai---delhi---kolkata---bangalore---chennai---ahmedabad---pune---surat---kanpur---haora---jaipur---lucknow---nagpur---indore---patna---bhopal---ludhiana---vadodara---kalyan---agra---faridabad---nasik---asansol---coimbatore---meerut---vishakhapatnam---ghaziabad---varanasi---rajkot---jabalpur---amritsar---allahabad---madurai---bhilai---srinagar---warangal---sholapur---vijayawada---jodhpur---jamshedpur---chandigarh---ranchi---gwalior---mysore---thiruvananthapuram---tiruchirappalli---hubli---jullundur---bhubaneshwar---kota---bareilly---aligarh---raipur---moradabad---bhiwandi---dhanbad---kozhikode---gorakhpur---amravati---kolhapur---dehra dun---jammu---jhansi---belgaum---sangli---mangalore---nanded---cuttack---malegaon---raurkela---ajmer---tiruppur---nellore---guntur---siliguri---bhavnagar---guwahati---tirunelveli---shimoga---bikaner---ujjain---saharanpur---bhatpara---gulbarga---davangere---akola---chandrapur---udaipur---bilaspur---tuticorin---hisar---dhule---kollam---bellary---ahmednagar---shillong---latur---bhagalpur---bhilwara---tumkur---kurnool---muzaffarnagar---nizamabad---rajapalaiyam---parbhani---muzaffarpur---mathura---patiala---brahmapur---shahjahanpur---sikar---new delhi---rohtak---firozabad---rajahmundry---barddhaman---rampur---kakinada---panipat---bhuj---sagar---alwar---aizawl---ratlam---bijapur---tirupati---karimnagar---etawah---bidar---sonipat---imphal---hapur---hospet---raichur---mirzapur---sambalpur---khammam---bharatpur---pondicherry---karnal---thanjavur---nagercoil---pathankot---mandya---pali---agartala---puri---dindigul---haldia---bulandshahr---purnia---gurgaon---burhanpur---gandhinagar---machilipatnam---bhiwani---ongole---proddatur---porbandar---bahraich---bhusawal---vellore---nandyal---alappuzha---simla---sirsa---chirala---medinipur---tonk---fatehpur---sitapur---navsari---budaun---cuddalore---hoshiarpur---kanchipuram---faizabad---silchar---hindupur---ambala---krishnanagar---dibrugarh---kumbakonam---tiruvannamalai---kolar---pilibhit---abohar---alipur duar---hathras---baramula---port blair---valparai"));
            timeZones.add(new TimeZoneEntry("Nepal, Birganj, Narayani", "Asia/Kathmandu", "nepal---kathmandu---pokhara---lalitpur---biratnagar---hetauda---birganj"));
            timeZones.add(new TimeZoneEntry("China, Hotan, Xinjiang Uygur", "Asia/Kashgar", "china---kashgar---yining---aksu---shache---hotan"));
            timeZones.add(new TimeZoneEntry("Pakistan, Turbat, Baluchistan", "Asia/Karachi", "pakistan---karachi---lahore---faisalabad---saidu---rawalpindi---multan---gujranwala---hyderabad---peshawar---abbottabad---quetta---islamabad---bannu---bahawalpur---sargodha---sialkote---sukkur---larkana---sheikhu pura---rahim yar khan---jhang---gujrat---mardan---kasur---mirput khas---kohat---dera ghazi khan---sahiwal---nawabshah---okara---chiniot---sadiqabad---gilgit---turbat"));
            // The key has a single two-word city term, "petropavlovsk kamchatskiy", after the
            // country.
            timeZones.add(new TimeZoneEntry("Russia, Petropavlovsk Kamchatskiy, Kamchatka", "Asia/Kamchatka", "russia---petropavlovsk kamchatskiy"));
            timeZones.add(new TimeZoneEntry("Afghanistan, Ghazni", "Asia/Kabul", "afghanistan---kabul---kandahar---herat---jalalabad---mazar-e sharif---kondoz---lashkar gah---meymaneh---baghlan---balkh---ghazni"));
            timeZones.add(new TimeZoneEntry("Israel, Nazareth, HaZafon", "Asia/Jerusalem", "israel---tel aviv-yafo---jerusalem---haifa---beer sheva---nazareth"));
            timeZones.add(new TimeZoneEntry("Indonesia, Biak, Papua", "Asia/Jayapura", "indonesia---ambon---jayapura---ternate---sorong---biak"));
            timeZones.add(new TimeZoneEntry("Indonesia, Magelang, Jawa Tengah", "Asia/Jakarta", "indonesia---jakarta---surabaya---bandung---bekasi---medan---palembang---semarang---cilacap---bogor---padang---bandar lampung---malang---pekanbaru---yogyakarta---surakarta---jambi---binjai---bengkulu---banda aceh---pasuruan---bukittinggi---jember---sukabumi---pematangsiantar---tasikmalaya---pakalongan---cirebon---tegal---kediri---tebingtinggi---madiun---padangsidempuan---probolinggo---tanjungpinang---salatiga---serang---sibolga---banyuwangi---blitar---indramayu---pati---langsa---lhokseumawe---mojokerto---magelang"));
            timeZones.add(new TimeZoneEntry("Russia, Bratsk, Irkutsk", "Asia/Irkutsk", "russia---irkutsk---ulan ude---angarsk---bratsk"));
            // The first term ends with a period right before the separator, so splitting "hong
            // kong s.a.r.---hong kong" yields "hong kong s.a.r." with the period kept.
            timeZones.add(new TimeZoneEntry("Hong Kong S.A.R., Hong Kong", "Asia/Hong_Kong", "hong kong s.a.r.---hong kong"));
            timeZones.add(new TimeZoneEntry("Vietnam, Tan An, Long An", "Asia/Ho_Chi_Minh", "vietnam---ho chi minh city---hanoi---haiphong---da nang---can tho---bien hoa---hue---qui nhon---vinh---thai nguyen---nha trang---viet tri---ca mau---long xuyen---rach gia---phan thiet---buon me thuot---thu dau mot---nam dinh---soc trang---vung tau---thai binh---thanh hoa---da lat---bac lieu---quang ngai---ha tinh---hong gai---cao lanh---lang son---phan rang---tra vinh---ninh binh---play ku---tay ninh---my tho---son tay---dong hoi---vinh long---hoa binh---tan an"));
            // This and the Asia/Gaza entry below share the country term "palestine" but use
            // different ids.
            timeZones.add(new TimeZoneEntry("Palestine, Nablus", "Asia/Hebron", "palestine---al khalil---nablus"));
            timeZones.add(new TimeZoneEntry("China, Nancha, Heilongjiang", "Asia/Harbin", "china---harbin---changchun---jilin---qiqihar---mudangiang---daqing---jiamusi---jixi---hegang---siping---shuangyashan---liaoyuan---yichun---yanji---qitaihe---baicheng---baishan---hulan ergi---suihua---fuyu---jiutai---anda---dunhua---zhaodong---beian---nongan---shuangcheng---taonan---tieli---hailun---nancha"));
            timeZones.add(new TimeZoneEntry("Palestine, Gaza", "Asia/Gaza", "palestine---gaza"));
            timeZones.add(new TimeZoneEntry("Tajikistan, Uroteppa, Leninabad", "Asia/Dushanbe", "tajikistan---dushanbe---khujand---qurghonteppa---konibodom---uroteppa"));
            // Here the label city, Dubai, is the first city in the key rather than the last, which
            // is one exception to the usual pattern.
            timeZones.add(new TimeZoneEntry("United Arab Emirates, Dubai", "Asia/Dubai", "united arab emirates---dubai---sharjah---abu dhabi---al ayn---ras al khaymah"));
            timeZones.add(new TimeZoneEntry("East Timor, Dili", "Asia/Dili", "east timor---dili"));
            timeZones.add(new TimeZoneEntry("Bangladesh, Pabna, Rajshahi", "Asia/Dhaka", "bangladesh---dhaka---chittagong---khulna---rajshahi---comilla---mymensingh---rangpur---jessore---sylhet---saidpur---narayanganj---barisal---tangail---jamalpur---nawabganj---pabna"));
            // The label holds a parenthesized alternative name, "Hasaka (Al Haksa)", as plain
            // text; the key term "dar'a" contains an apostrophe.
            timeZones.add(new TimeZoneEntry("Syria, Al Qamishli, Hasaka (Al Haksa)", "Asia/Damascus", "syria---damascus---aleppo---hims---hamah---al ladhiqiyah---douma---dayr az zawr---ar raqqah---tartus---dar'a---idlib---al hasakah---al qamishli"));
            timeZones.add(new TimeZoneEntry("Sri Lanka, Batticaloa", "Asia/Colombo", "sri lanka---colombo---moratuwa---jaffna---sri jawewardenepura kotte---kandy---trincomalee---batticaloa"));
            timeZones.add(new TimeZoneEntry("China, Tongren, Guizhou", "Asia/Chongqing", "china---chongqing---chengdu---xian---hechi---guiyang---lanzhou---nanchong---kunming---wanzhou---haikou---luzhou---nanning---liuzhou---suining---hohhot---baotou---xianyang---ankang---neijiang---baoshan---xining---zigong---lupanshui---mianyang---guilin---baoji---yangjiang---zunyi---yinchuan---leshan---zhanyi---tianshui---anshun---yibin---beihai---xingyi---wuwei---zhaotang---panzhihua---linxia---longxi---wuzhou---yaan---guangyuan---mengzi---jining---chuxiong---sanya---xichang---tongchuan---yuxi---wuhai---qinzhou---weinan---zhangye---simao---pingliang---deyang---hanzhong---gejiu---jinchang---hancheng---jiayuguan---bose---tengchong---yulin---shizuishan---dali---wenshan---tongren"));
            timeZones.add(new TimeZoneEntry("Russia, Chita", "Asia/Chita", "russia---chita"));
            timeZones.add(new TimeZoneEntry("Brunei, Bandar Seri Begawan, Brunei and Muara", "Asia/Brunei", "brunei---bandar seri begawan"));
            timeZones.add(new TimeZoneEntry("Kyrgyzstan, Jalal Abad, Jalal-Abad", "Asia/Bishkek", "kyrgyzstan---bishkek---osh---jalal abad"));
            timeZones.add(new TimeZoneEntry("Lebanon, Trablous, North Lebanon", "Asia/Beirut", "lebanon---beirut---trablous"));
            timeZones.add(new TimeZoneEntry("Russia, Rubtsovsk, Altay", "Asia/Barnaul", "russia---barnaul---biysk---rubtsovsk"));
            timeZones.add(new TimeZoneEntry("Thailand, Trang", "Asia/Bangkok", "thailand---bangkok---samut prakan---chiang mai---nakhon ratchasima---nonthaburi---hat yai---udon thani---chon buri---khon kaen---ubon ratchathani---lampang---nakhon si thammarat---pathum thani---surat thani---phitsanulok---yala---nakhon pathom---ayutthaya---nakhon sawan---phuket---trang"));
            timeZones.add(new TimeZoneEntry("Azerbaijan, Sumqayt, Sumqayit", "Asia/Baku", "azerbaijan---baku---ganca---sumqayt"));
            timeZones.add(new TimeZoneEntry("Bahrain, Manama", "Asia/Bahrain", "bahrain---manama"));
            timeZones.add(new TimeZoneEntry("Iraq, Zakho, Dihok", "Asia/Baghdad", "iraq---baghdad---mosul---basra---irbil---as sulaymaniyah---dahuk---an najaf---kirkuk---al hillah---karbala---an nasiriyah---ad diwaniyah---al amarah---al kut---ar ramadi---baqubah---al fallujah---az aubayr---as samawah---samarra---tall afar---ash shatrah---zakho"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Atyrau", "Asia/Atyrau", "kazakhstan---atyrau"));
            timeZones.add(new TimeZoneEntry("Turkmenistan, Mary", "Asia/Ashgabat", "turkmenistan---ashgabat---turkmenabat---dasoguz---mary"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Aktobe, Aqtöbe", "Asia/Aqtobe", "kazakhstan---aktobe"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Mangyshlak, Mangghystau", "Asia/Aqtau", "kazakhstan---mangyshlak"));
            timeZones.add(new TimeZoneEntry("Jordan, As Salt, Balqa", "Asia/Amman", "jordan---amman---az zarqa---irbid---as salt"));
            timeZones.add(new TimeZoneEntry("Kazakhstan, Zhezqazghan, Qaraghandy", "Asia/Almaty", "kazakhstan---almaty---shymkent---qaraghandy---astana---taraz---pavlodar---semey---oskemen---petropavlovsk---temirtau---kokshetau---ekibastuz---zhezqazghan"));
            timeZones.add(new TimeZoneEntry("Yemen, Zabid, Al Hudaydah", "Asia/Aden", "yemen---sanaa---aden---taizz---al hudaydah---ibb---al mukalla---dhamar---hajjah---sadah---zabid"));
            // The country term "canada" begins eight keys, for the Winnipeg, Vancouver, Toronto,
            // St_Johns, Regina, Montreal, Halifax and Edmonton ids.
            timeZones.add(new TimeZoneEntry("Canada, Winnipeg, Manitoba", "America/Winnipeg", "canada---winnipeg"));
            timeZones.add(new TimeZoneEntry("Canada, Kelowna, British Columbia", "America/Vancouver", "canada---abbotsford---kelowna"));
            timeZones.add(new TimeZoneEntry("Canada, Sarnia, Ontario", "America/Toronto", "canada---toronto---ottawa---kitchener---oshawa---barrie---sudbury---sarnia"));
            timeZones.add(new TimeZoneEntry("Mexico, Ensenada, Baja California", "America/Tijuana", "mexico---tijuana---mexicali---ensenada"));
            timeZones.add(new TimeZoneEntry("Honduras, La Ceiba, Atlántida", "America/Tegucigalpa", "honduras---tegucigalpa---san pedro sula---la ceiba"));
            // The label and key use a typographic apostrophe in "St. John’s", not the ASCII one,
            // so a search typed with ' does not match this key.
            timeZones.add(new TimeZoneEntry("Canada, St. John’s, Newfoundland and Labrador", "America/St_Johns", "canada---st. john’s"));
            // A single Brazilian entry covers this long key under America/Sao_Paulo; the other
            // Brazilian entries below use other ids and shorter keys.
            timeZones.add(new TimeZoneEntry("Brazil, Barbacena, Minas Gerais", "America/Sao_Paulo", "brazil---sao paulo---rio de janeiro---belo horizonte---brasilia---porto alegre---curitiba---campinas---goiania---santos---vitória---niteroi---nova iguacu---duque de caxias---joinville---sao jose dos campos---santo andre---florianopolis---sorocaba---novo hamburgo---ribeirao preto---londrina---uberlandia---sao jose dos pinhais---canoas---juiz de fora---jundiai---campos---caxias do sul---foz do iguacu---sao jose do rio preto---volta redonda---americana---piracicaba---taubate---maringa---ipatinga---bauru---montes claros---pelotas---blumenau---franca---petropolis---anapolis---ponta grossa---itajai---limeira---uberaba---cascavel---itu---governador valadares---presidente prudente---sete lagoas---marilia---cabo frio---criciuma---divinopolis---rio claro---sao carlos---cachoeiro de itapemirim---barra mansa---aracatuba---passo fundo---nova friburgo---xapeco---guaratingueta---lajes---paranagua---macae---jaragua do sul---braganca paulista---pocos de caldas---pindamonhangaba---guarapuava---itapetininga---santa cruz do sul---catanduva---conselheiro lafaiete---apucarana---jau---bage---pouso alegre---barbacena"));
            timeZones.add(new TimeZoneEntry("Dominican Republic, Puerto Plata", "America/Santo_Domingo", "dominican republic---santo domingo---san pedro de macoris---la romana---san cristobal---san francisco de macoris---la vega---higuey---puerto plata"));
            timeZones.add(new TimeZoneEntry("Chile, Punta Arenas, Magallanes y Antártica Chilena", "America/Santiago", "chile---vina del mar---antofagasta---talcahuano---temuco---san bernardo---iquique---rancagua---talca---arica---puerto montt---coquimbo---la serena---chillan---valdivia---osorno---los angeles---calama---copiapo---curico---punta arenas"));
            timeZones.add(new TimeZoneEntry("Brazil, Rio Branco, Acre", "America/Rio_Branco", "brazil---rio branco"));
            timeZones.add(new TimeZoneEntry("Canada, Regina, Saskatchewan", "America/Regina", "canada---saskatoon---regina"));
            timeZones.add(new TimeZoneEntry("Brazil, Garanhuns, Pernambuco", "America/Recife", "brazil---recife---jaboatao---olinda---caruaru---petrolina---cabo de santo agostinho---carpina---garanhuns"));
            timeZones.add(new TimeZoneEntry("Puerto Rico, Ponce", "America/Puerto_Rico", "puerto rico---mayaguez---ponce"));
            timeZones.add(new TimeZoneEntry("Brazil, Porto Velho, Rondônia", "America/Porto_Velho", "brazil---porto velho"));
            timeZones.add(new TimeZoneEntry("Haiti, Les Cayes, Sud", "America/Port-au-Prince", "haiti---port-au-prince---cap-haitien---gonaives---les cayes"));
            timeZones.add(new TimeZoneEntry("Trinidad and Tobago, Port-of-Spain, Port of Spain", "America/Port_of_Spain", "trinidad and tobago---port-of-spain"));
            timeZones.add(new TimeZoneEntry("USA, Glendale, Arizona", "America/Phoenix", "united states of america---phoenix---mesa---tucson---glendale"));
            timeZones.add(new TimeZoneEntry("Suriname, Paramaribo", "America/Paramaribo", "suriname---paramaribo"));
            timeZones.add(new TimeZoneEntry("Mexico, Ciudad Juárez, Chihuahua", "America/Ojinaga", "mexico---ciudad juárez"));
            // The term "washington, d.c." contains a comma and a space; neither splits the key,
            // since only "---" separates terms.
            timeZones.add(new TimeZoneEntry("USA, Poughkeepsie, New York", "America/New_York", "united states of america---new york---philadelphia---miami---boston---atlanta---washington, d.c.---pittsburgh---baltimore---tampa---cleveland---fort lauderdale---cincinnati---charlotte---virginia beach---raleigh---orlando---new haven---west palm beach---providence---buffalo---bridgeport---st. petersburg---hartford---dayton---akron---stamford---knoxville---lowell---syracuse---sarasota---covington---greensboro---allentown---harrisburg---newark---durham---hampton---miami beach---lexington---winston-salem---trenton---chattanooga---columbus---youngstown---sanford---tallahassee---coral springs---waterbury---melbourne---canton---gainesville---savannah---manchester---paterson---roanoke---kissimmee---naples---daytona beach---erie---fort pierce---york---ft. myers---niagara falls---cape coral---wilmington---new bedford---scranton---asheville---macon---schenectady---poughkeepsie"));
            timeZones.add(new TimeZoneEntry("The Bahamas, Nassau", "America/Nassau", "the bahamas---nassau"));
            // The terms "montréal", "québec" and "trois-rivières" keep their accents and hyphen.
            timeZones.add(new TimeZoneEntry("Canada, Trois-Rivières, Québec", "America/Montreal", "canada---montréal---québec---sherbrooke---trois-rivières"));
            timeZones.add(new TimeZoneEntry("Uruguay, Salto", "America/Montevideo", "uruguay---montevideo---rivera---salto"));
            timeZones.add(new TimeZoneEntry("Mexico, Ciudad Madero, Tamaulipas", "America/Monterrey", "mexico---monterrey---torreon---saltillo---tampico---gomez palacio---ciudad victoria---monclova---ciudad madero"));
            // The key holds a plain "cordoba", while the America/Argentina/Cordoba key holds
            // "córdoba", so a plain-text search matches this entry but not the Argentine one.
            timeZones.add(new TimeZoneEntry("Mexico, Fresnillo, Zacatecas", "America/Mexico_City", "mexico---mexico city---puebla---toluca---nezahualcoyotl---san luis potosi---queretaro---aguascalientes---acapulco---morelia---cuernavaca---veracruz---tuxtla gutierrez---xalapa---oaxaca---villahermosa---celaya---irapuato---pachuca---tlaxcala---coatzacoalcos---uruapan---tehuacan---orizaba---poza rica de hidalgo---tapachula---zumpango---puerto vallarta---cordoba---zacatecas---minatitlan---colima---chilpancingo---san cristobal de las casas---san juan del rio---teziutlan---lazaro cardenas---ciudad valles---iguala---fresnillo"));
            timeZones.add(new TimeZoneEntry("Mexico, Ciudad del Carmen, Campeche", "America/Merida", "mexico---campeche---ciudad del carmen"));
            timeZones.add(new TimeZoneEntry("Mexico, Los Mochis, Sinaloa", "America/Mazatlan", "mexico---culiacan---mazatlan---tepic---los mochis"));
            timeZones.add(new TimeZoneEntry("Mexico, Piedras Negras, Coahuila", "America/Matamoros", "mexico---reynosa---matamoros---nuevo laredo---piedras negras"));
            timeZones.add(new TimeZoneEntry("France, Fort-de-France, Martinique", "America/Martinique", "france---fort-de-france"));
            timeZones.add(new TimeZoneEntry("Brazil, Manaus, Amazonas", "America/Manaus", "brazil---manaus"));
            timeZones.add(new TimeZoneEntry("Nicaragua, Esteli, Estelí", "America/Managua", "nicaragua---managua---chinandega---masaya---matagalpa---esteli"));
            timeZones.add(new TimeZoneEntry("Brazil, Rio Largo, Alagoas", "America/Maceio", "brazil---maceio---aracaju---arapiraca---rio largo"));
            timeZones.add(new TimeZoneEntry("USA, Olympia, Washington", "America/Los_Angeles", "united states of america---san diego---seattle---irvine---long beach---sacramento---san bernardino---oakland---fresno---stockton---tacoma---oceanside---bakersfield---san mateo---vancouver---berkeley---riverside---everett---spokane---modesto---reno---palm springs---eugene---salem---pasadena---vallejo---visalia---national city---olympia"));
            timeZones.add(new TimeZoneEntry("Peru, Tumbes", "America/Lima", "peru---callao---arequipa---chiclayo---iquitos---huancayo---piura---cusco---chimbote---pucallpa---ica---tacna---juliaca---ayacucho---huanuco---cajamarca---chincha alta---sullana---puno---cerro de pasco---tumbes"));
            timeZones.add(new TimeZoneEntry("Bolivia, Tarija", "America/La_Paz", "bolivia---cochabamba---oruro---quillacollo---sucre---potosi---tarija"));
            // The id has three parts, "America/Kentucky/Louisville", one of the entries where the
            // Region/City shape has a middle segment.
            timeZones.add(new TimeZoneEntry("USA, Louisville, Kentucky", "America/Kentucky/Louisville", "united states of america---louisville"));
            timeZones.add(new TimeZoneEntry("Jamaica, Montego Bay, Saint James", "America/Jamaica", "jamaica---spanish town---montego bay"));
            // Another three-part id, "America/Indiana/Indianapolis"; the key lists four cities
            // after the country term.
            timeZones.add(new TimeZoneEntry("USA, Elkhart, Indiana", "America/Indiana/Indianapolis", "united states of america---indianapolis---fort wayne---south bend---elkhart"));
            timeZones.add(new TimeZoneEntry("Mexico, Navajoa, Sonora", "America/Hermosillo", "mexico---hermosillo---mazatlán---ciudad obregon---navajoa"));
            timeZones.add(new TimeZoneEntry("Cuba, Sancti Spiritus, Sancti Spíritus", "America/Havana", "cuba---havana---santiago de cuba---camaguey---holguin---guantanamo---santa clara---las tunas---bayamo---pinar del rio---cienfuegos---matanzas---ciego de avila---sancti spiritus"));
            timeZones.add(new TimeZoneEntry("Canada, Halifax, Nova Scotia", "America/Halifax", "canada---halifax"));
            timeZones.add(new TimeZoneEntry("Ecuador, Loja", "America/Guayaquil", "ecuador---guayaquil---quito---cuenca---ambato---machala---portoviejo---manta---riobamba---esmeraldas---ibarra---loja"));
            // The key repeats "guatemala" as country and city before "quetzaltenango" and "el
            // progreso".
            timeZones.add(new TimeZoneEntry("Guatemala, El Progreso", "America/Guatemala", "guatemala---guatemala---quetzaltenango---el progreso"));
            timeZones.add(new TimeZoneEntry("Brazil, Parnaiba, Piauí", "America/Fortaleza", "brazil---fortaleza---natal---joao pessoa---teresina---são luís---campina grande---juazeiro do norte---imperatriz---timon---mossoro---crato---sobral---caxias---parnaiba"));
            timeZones.add(new TimeZoneEntry("El Salvador, Nueva San Salvador, La Libertad", "America/El_Salvador", "el salvador---san salvador---santa ana---san miguel---sonsonate---nueva san salvador"));
            timeZones.add(new TimeZoneEntry("Canada, Edmonton, Alberta", "America/Edmonton", "canada---calgary---edmonton"));
            timeZones.add(new TimeZoneEntry("USA, Kalamazoo, Michigan", "America/Detroit", "united states of america---detroit---grand rapids---flint---lansing---ann arbor---kalamazoo"));
            timeZones.add(new TimeZoneEntry("USA, Billings, Montana", "America/Denver", "united states of america---denver---albuquerque---el paso---salt lake city---colorado springs---provo---ogden---fort collins---pueblo---boulder---greeley---billings"));
            timeZones.add(new TimeZoneEntry("Curacao, Willemstad", "America/Curacao", "curacao---willemstad"));
            timeZones.add(new TimeZoneEntry("Brazil, Rondonopolis, Mato Grosso", "America/Cuiaba", "brazil---cuiaba---varzea grande---rondonopolis"));
            timeZones.add(new TimeZoneEntry("Costa Rica, Cartago", "America/Costa_Rica", "costa rica---alajuela---cartago"));
            timeZones.add(new TimeZoneEntry("Mexico, Hidalgo del Parral, Chihuahua", "America/Chihuahua", "mexico---chihuahua---delicias---hidalgo del parral"));
            timeZones.add(new TimeZoneEntry("USA, Murfreesboro, Tennessee", "America/Chicago", "united states of america---chicago---houston---dallas---minneapolis---st. louis---ft. worth---milwaukee---austin---memphis---nashville---birmingham---tulsa---oklahoma city---omaha---arlington---new orleans---st. paul---wichita---joliet---gary---kansas city---laredo---baton rouge---des moines---madison---aurora---metairie---corpus christi---elgin---mcallen---little rock---shreveport---mobile---lubbock---evanston---rockford---montgomery---amarillo---davenport---brownsville---barlett---waukesha---lakeville---green bay---cedar rapids---sioux falls---pensacola---evansville---waukegan---waco---peoria---denton---appleton---independence---fargo---topeka---clarksville---killeen---edinburg---norman---fayetteville---bryan---abilene---beaumont---racine---rochester---rock island---tyler---tuscaloosa---murfreesboro"));
            timeZones.add(new TimeZoneEntry("Venezuela, Anaco, Anzoátegui", "America/Caracas", "venezuela---caracas---maracaibo---maracay---barquisimeto---ciudad guayana---puerto la cruz---barcelona---maturin---cabimas---ciudad bolivar---los teques---cumana---barinas---acarigua---coro---maiquetia---punto fijo---el tigre---puerto cabello---valera---porlamar---guanare---ocumare del tuy---carora---carupano---calabozo---san fernando de apure---anaco"));
            timeZones.add(new TimeZoneEntry("Mexico, Chetumal, Quintana Roo", "America/Cancun", "mexico---cancun---chetumal"));
            timeZones.add(new TimeZoneEntry("Brazil, Dourados, Mato Grosso do Sul", "America/Campo_Grande", "brazil---campo grande---dourados"));
            timeZones.add(new TimeZoneEntry("USA, Boise, Idaho", "America/Boise", "united states of america---boise"));
            // The city term "armenia" in this key is the same word as the country term of the
            // Asia/Yerevan entry, so one query matches both.
            timeZones.add(new TimeZoneEntry("Colombia, Cienaga, Magdalena", "America/Bogota", "colombia---bogota---medellin---cali---barranquilla---bucaramanga---cucuta---soledad---pereira---bello---santa marta---ibague---pasto---manizales---villavicencio---neiva---armenia---valledupar---monteria---popayan---buenaventura---sincelejo---barrancabermeja---tulua---tunja---girardot---sogamoso---riohacha---cienaga"));
            timeZones.add(new TimeZoneEntry("Brazil, Boa Vista, Roraima", "America/Boa_Vista", "brazil---boa vista"));
            timeZones.add(new TimeZoneEntry("Brazil, Castanhal, Pará", "America/Belem", "brazil---belem---vila velha---macapá---maraba---castanhal"));
            timeZones.add(new TimeZoneEntry("Barbados, Bridgetown, Saint Michael", "America/Barbados", "barbados---bridgetown"));
            timeZones.add(new TimeZoneEntry("Brazil, Alagoinhas, Bahia", "America/Bahia", "brazil---salvador---feira de santana---vitoria da conquista---itabuna---ilheus---jequie---alagoinhas"));
            timeZones.add(new TimeZoneEntry("Paraguay, Encarnacion, Itapúa", "America/Asuncion", "paraguay---asuncion---ciudad del este---encarnacion"));
            // This is the first of eight "argentina" entries, all with three-part ids under
            // America/Argentina/.
            timeZones.add(new TimeZoneEntry("Argentina, Tucumán", "America/Argentina/Tucuman", "argentina---tucumán"));
            timeZones.add(new TimeZoneEntry("Argentina, Neuquen, Neuquén", "America/Argentina/Salta", "argentina---salta---neuquen"));
            timeZones.add(new TimeZoneEntry("Argentina, Mendoza", "America/Argentina/Mendoza", "argentina---mendoza"));
            timeZones.add(new TimeZoneEntry("Argentina, La Rioja", "America/Argentina/La_Rioja", "argentina---la rioja"));
            timeZones.add(new TimeZoneEntry("Argentina, San Salvador de Jujuy, Jujuy", "America/Argentina/Jujuy", "argentina---san salvador de jujuy"));
            // The key term "córdoba" carries an accent, unlike the "cordoba" in the
            // America/Mexico_City key.
            timeZones.add(new TimeZoneEntry("Argentina, Rio Cuarto, Córdoba", "America/Argentina/Cordoba", "argentina---córdoba---resistencia---corrientes---posadas---santiago del estero---parana---rio cuarto"));
            timeZones.add(new TimeZoneEntry("Argentina, Catamarca", "America/Argentina/Catamarca", "argentina---catamarca"));
            timeZones.add(new TimeZoneEntry("Argentina, San Nicolas, Ciudad de Buenos Aires", "America/Argentina/Buenos_Aires", "argentina---buenos aires---mar del plata---la plata---bahia blanca---san nicolas"));
            timeZones.add(new TimeZoneEntry("USA, Anchorage, Alaska", "America/Anchorage", "united states of america---anchorage"));
            timeZones.add(new TimeZoneEntry("Namibia, Windhoek, Khomas", "Africa/Windhoek", "namibia---windhoek"));
            timeZones.add(new TimeZoneEntry("Tunisia, Gafsa", "Africa/Tunis", "tunisia---tunis---sfax---sousse---gabes---qairouan---bizerte---zarzis---nabeul---gafsa"));
            timeZones.add(new TimeZoneEntry("Libya, Sabha", "Africa/Tripoli", "libya---banghazi---misratah---az zawiyah---al khums---tubruq---ajdabiya---al marj---zuwarah---gharyan---surt---darnah---sabha"));
            timeZones.add(new TimeZoneEntry("Benin, Djougou, Donga", "Africa/Porto-Novo", "benin---cotonou---porto-novo---parakou---djougou"));
            timeZones.add(new TimeZoneEntry("Burkina Faso, Bobo Dioulasso, Houet", "Africa/Ouagadougou", "burkina faso---ouagadougou---bobo dioulasso"));
            timeZones.add(new TimeZoneEntry("Mauritania, Nema, Hodh ech Chargui", "Africa/Nouakchott", "mauritania---nouakchott---nema"));
            timeZones.add(new TimeZoneEntry("Niger, Agadez", "Africa/Niamey", "niger---niamey---zinder---maradi---agadez"));
            timeZones.add(new TimeZoneEntry("Chad, Bongor, Mayo-Kebbi Est", "Africa/Ndjamena", "chad---ndjamena---moundou---sarh---abeche---bongor"));
            timeZones.add(new TimeZoneEntry("Kenya, Kitale, Rift Valley", "Africa/Nairobi", "kenya---nairobi---mombasa---nakuru---kisumu---eldoret---kitale"));
            timeZones.add(new TimeZoneEntry("Liberia, Monrovia, Montserrado", "Africa/Monrovia", "liberia---monrovia"));
            timeZones.add(new TimeZoneEntry("Somaliland, Burco", "Africa/Mogadishu", "somaliland---mogadishu---hargeysa---kismaayo---berbera---ceerigaabo---jamaame---baydhabo---burco"));
            timeZones.add(new TimeZoneEntry("Swaziland, Manzini", "Africa/Mbabane", "swaziland---manzini"));
            timeZones.add(new TimeZoneEntry("Lesotho, Maseru", "Africa/Maseru", "lesotho---maseru"));
            timeZones.add(new TimeZoneEntry("Mozambique, Pemba, Cabo Delgado", "Africa/Maputo", "mozambique---maputo---beira---matola---nampula---chimoio---nacala---quelimane---xai-xai---tete---maxixe---pemba"));
            timeZones.add(new TimeZoneEntry("Equatorial Guinea, Bata, Litoral", "Africa/Malabo", "equatorial guinea---malabo---bata"));
            timeZones.add(new TimeZoneEntry("Zambia, Luanshya, Copperbelt", "Africa/Lusaka", "zambia---lusaka---kitwe---ndola---kabwe---chingola---kasama---livingstone---mufulira---luanshya"));
            // The country term "congo (kinshasa)" contains parentheses and a space, and it also
            // begins the Africa/Kinshasa key, so those two entries share it.
            timeZones.add(new TimeZoneEntry("Congo (Kinshasa), Kamina, Katanga", "Africa/Lubumbashi", "congo (kinshasa)---lubumbashi---mbuji-mayi---kananga---kisangani---likasi---kolwezi---bukavu---butembo---beni---tshikapa---kindu---kalemie---uvira---mwene-ditu---goma---isiro---gandajika---kamina"));
            timeZones.add(new TimeZoneEntry("Angola, Malanje", "Africa/Luanda", "angola---luanda---huambo---lobito---benguela---namibe---lubango---kuito---malanje"));
            timeZones.add(new TimeZoneEntry("Togo, Lome, Maritime", "Africa/Lome", "togo---lome"));
            timeZones.add(new TimeZoneEntry("Gabon, Port-Gentil, Ogooué-Maritime", "Africa/Libreville", "gabon---libreville---port-gentil"));
            timeZones.add(new TimeZoneEntry("Nigeria, Birnin Kebbi, Kebbi", "Africa/Lagos", "nigeria---lagos---kano---ibadan---kaduna---port harcourt---benin city---ikare---aba---abuja---zaria---jos---maiduguri---ilorin---enugu---warri---sokoto---ogbomosho---uyo---ife---oyo---ado ekiti---abeokuta---katsina---akure---oshogbo---awka---calabar---umuahia---gombe---ondo---damaturu---minna---makurdi---bauchi---sapele---owerri---mubi---iwo---ijebu ode---owo---gusau---bida---funtua---nsukka---jalingo---birnin kebbi"));
            timeZones.add(new TimeZoneEntry("Congo (Kinshasa), Bandundu", "Africa/Kinshasa", "congo (kinshasa)---kinshasa---kikwit---mbandaka---matadi---boma---gemena---mbanza-ngungu---bumba---bandundu"));
            timeZones.add(new TimeZoneEntry("Rwanda, Nyanza, Southern", "Africa/Kigali", "rwanda---kigali---nyanza"));
            timeZones.add(new TimeZoneEntry("Sudan, Sennar", "Africa/Khartoum", "sudan---khartoum---omdurman---port sudan---niyala---kassala---el obeid---medani---kosti---el fasher---gedaref---geneina---el manaqil---atbara---kadugli---shendi---ad damazin---sennar"));
            timeZones.add(new TimeZoneEntry("Uganda, Lira", "Africa/Kampala", "uganda---kampala---mbale---jinja---arua---gulu---entebbe---lira"));
            timeZones.add(new TimeZoneEntry("South Sudan, Juba, Central Equatoria", "Africa/Juba", "south sudan---malakal---yei---juba"));
            timeZones.add(new TimeZoneEntry("South Africa, Potchefstroom, North West", "Africa/Johannesburg", "south africa---cape town---johannesburg---durban---benoni---pretoria---port elizabeth---vereeniging---pietermaritzburg---bloemfontein---east london---welkom---uitenhage---springs---mbombela---polokwane---klerksdorp---paarl---thohoyandou---kimberley---bhisho---rustenburg---george---worcester---vryheid---umtata---potchefstroom"));
            timeZones.add(new TimeZoneEntry("Zimbabwe, Gweru, Midlands", "Africa/Harare", "zimbabwe---harare---bulawayo---chitungwiza---mutare---gweru"));
            timeZones.add(new TimeZoneEntry("Botswana, Gaborone, South-East", "Africa/Gaborone", "botswana---gaborone"));
            timeZones.add(new TimeZoneEntry("Sierra Leone, Kenema, Eastern", "Africa/Freetown", "sierra leone---freetown---bo---kenema"));
            // The label's province part contains " - " runs; they are ordinary label text and do
            // not mark separate fields.
            timeZones.add(new TimeZoneEntry("Morocco, Laayoune, Laâyoune - Boujdour - Sakia El Hamra", "Africa/El_Aaiun", "morocco---laayoune"));
            timeZones.add(new TimeZoneEntry("Cameroon, Nkongsamba, Littoral", "Africa/Douala", "cameroon---douala---yaounde---bamenda---garoua---bafoussam---maroua---bertoua---limbe---ngaoundere---kumba---edea---nkongsamba"));
            // The key repeats the term "djibouti", as the Gibraltar and Singapore entries do.
            timeZones.add(new TimeZoneEntry("Djibouti, Djibouti", "Africa/Djibouti", "djibouti---djibouti"));
            timeZones.add(new TimeZoneEntry("Tanzania, Iringa", "Africa/Dar_es_Salaam", "tanzania---dar es salaam---moshi---zanzibar---arusha---mbeya---morogoro---tanga---dodoma---kigoma---tabora---musoma---songea---iringa"));
            timeZones.add(new TimeZoneEntry("Senegal, Diourbel", "Africa/Dakar", "senegal---dakar---thies---kaolack---saint-louis---ziguinchor---diourbel"));
            timeZones.add(new TimeZoneEntry("Guinea, Kankan", "Africa/Conakry", "guinea---conakry---gueckedou---nzerekore---boke---kankan"));
            // The city in the id, Ceuta, is not the city in the label or key, Melilla, so the id
            // and the label need not name the same place.
            timeZones.add(new TimeZoneEntry("Spain, Melilla", "Africa/Ceuta", "spain---melilla"));
            timeZones.add(new TimeZoneEntry("Morocco, Goulimine, Guelmim - Es-Semara", "Africa/Casablanca", "morocco---casablanca---rabat---fez---marrakesh---agadir---tangier---meknes---kenitra---oujda---safi---er rachidia---ksar el kebir---taza---el jadida---settat---larache---goulimine"));
            timeZones.add(new TimeZoneEntry("Egypt, Girga, Suhaj", "Africa/Cairo", "egypt---cairo---el giza---bur said---luxor---el mansura---suez---ismailia---asyut---tanta---sohag---damanhûr---el minya---beni suef---el faiyum---zagazig---aswan---qena---dumyat---shibin el kom---kom ombo---mallawi---benha---hurghada---el arish---kafr el sheikh---rashid---samalut---girga"));
            timeZones.add(new TimeZoneEntry("Burundi, Bujumbura, Bujumbura Mairie", "Africa/Bujumbura", "burundi---bujumbura"));
            // The label starts with "Congo" while the key starts with "congo (brazzaville)", so
            // label and key can spell the country differently.
            timeZones.add(new TimeZoneEntry("Congo, Pointe-Noire, Kouilou", "Africa/Brazzaville", "congo (brazzaville)---brazzaville---pointe-noire"));
            timeZones.add(new TimeZoneEntry("Malawi, Mzuzu, Mzimba", "Africa/Blantyre", "malawi---lilongwe---blantyre---mzuzu"));
            timeZones.add(new TimeZoneEntry("Guinea Bissau, Bissau", "Africa/Bissau", "guinea bissau---bissau"));
            // The country term keeps the leading article, "the gambia", so a search must include
            // it or use a substring.
            timeZones.add(new TimeZoneEntry("The Gambia, Brikama, Banjul", "Africa/Banjul", "the gambia---brikama"));
            timeZones.add(new TimeZoneEntry("Central African Republic, Bangui", "Africa/Bangui", "central african republic---bangui"));
            timeZones.add(new TimeZoneEntry("Mali, Koutiala, Sikasso", "Africa/Bamako", "mali---bamako---sikasso---segou---koutiala"));
            timeZones.add(new TimeZoneEntry("Eritrea, Asmara", "Africa/Asmara", "eritrea---asmara---keren---massawa---mendefera---assab"));
            timeZones.add(new TimeZoneEntry("Algeria, Oum el Bouaghi", "Africa/Algiers", "algeria---algiers---oran---constantine---chlef---arak---blida---annaba---setif---bejaia---batna---biskra---sidi bel abbes---skikda---tiarat---tlimcen---el oued---ouargla---tebessa---djelfa---mostaganem---jijel---medea---tizi-ouzou---bechar---souk ahras---saida---bordj bou arreridj---ghardaia---m'sila---guelma---bouira---laghouat---mascara---oum el bouaghi"));
            // After the city names the key also lists region names such as "tigray", "amhara" and
            // "oromia", so a search on any of them returns this Africa/Addis_Ababa entry.
            timeZones.add(new TimeZoneEntry("Ethiopia, Addis Ababa", "Africa/Addis_Ababa", "ethiopia---addis ababa---nazret---adama---dire dawa---bahir dar---harar---dessie---gondar---hawasa---jimma---mekelle---adigrat---tigray---amhara---afar---oromia---arba minch---somali---debre zeit---debre brhan---bishoftu---shashemene---benishangul"));
            timeZones.add(new TimeZoneEntry("Ghana, Koforidua, Eastern", "Africa/Accra", "ghana---accra---kumasi---tamale---sekondi---tema---obuasi---cape coast---koforidua"));
            // Last entry added; the list ends in the Africa group, in line with the descending
            // order of ids.
            timeZones.add(new TimeZoneEntry("Ivory Coast, Gagnoa, Fromager", "Africa/Abidjan", "ivory coast---abidjan---bouake---daloa---san-pedro---yamoussoukro---korhogo---man---divo---gagnoa"));


            // The returned ArrayList is modifiable and not shared, so callers may change it
            // freely; each call yields 263 entries in the same order.
            return timeZones;

        }

        /**
         * Overrides Object.toString, so code that turns an entry into text without knowing its
         * type, such as an adapter filling a list row, shows the label.
         */
        @Override
        public String toString() {
            // Returns the field itself, so a label set to null makes toString return null, and a
            // reassigned label shows up on the next call.
            return this.displayName;
        }
    }


}
