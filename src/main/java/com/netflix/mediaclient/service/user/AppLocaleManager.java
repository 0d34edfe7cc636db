/*
 * Keeps the app's UI locale: it builds a fixed list of supported locales, picks the entry that
 * best matches a requested tag, and stores the choice in preferences and in static fields shared
 * by every instance. getLocale resolves the active locale in order: the current selection, then
 * the cached saved value, then the saved preference, then the device default, with a stored
 * language-and-country pair able to override all of them. setExcludedLocales rebuilds the
 * supported list without the excluded tags and replays the last setLocale call, so the selection
 * is matched again against the smaller list. installLanguages maps requested tags through the same
 * matching and asks Play Core split install to download those language resources.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringHelper;
import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

public final class AppLocaleManager {
    /**
     * Every static string here is assigned by initStrings from the static initializer, so each
     * holds its value before any instance field initializer or constructor reads it.
     */
    static String logTag;
    static String localePrefKey;
    static String prefKeyLanguage;
    static String prefKeyCountry;
    static String languageSeparator;

    /**
     * Message texts and prefixes passed only to Log calls; they do not affect matching or stored
     * values.
     */
    static String logUsingCurrent;
    static String logUsingCached;
    static String logLoadingSaved;
    static String logSavedPrefix;
    static String logUsingSaved;
    static String logUsingDevice;
    static String logOverrideFormat;
    static String logInstallStartedPrefix;
    static String logSessionIdInfix;
    static String logInstallFailedFormat;
    static String logInstallErrorFormat;
    static String logParsedPrefix;
    static String logNoLocales;
    static String logRequestedPrefix;
    static String logSeparator;
    static String logSupportedPrefix;
    static String logMatchPrefix;
    static String logExactMatchPrefix;
    static String logBestMatchPrefix;
    static String logSetLocaleFormat;
    static String logEmptyLocale;
    static String logNoMatchPrefix;
    static String logFallbackInfix;
    static String logUnchangedPrefix;
    static String logChangedPrefix;
    static String logChangedInfix;
    static String logCreatedFormat;

    /**
     * Language codes, region codes and display names read only by buildSupportedLocales when it
     * builds the supported list.
     */
    static String englishName;
    static String englishUsName;
    static String englishUkName;
    static String englishRegion1;
    static String englishRegion1Name;
    static String englishRegion2;
    static String englishRegion2Name;
    static String englishRegion3;
    static String englishRegion3Name;
    static String englishRegion4;
    static String englishRegion4Name;
    static String frenchName;
    static String frenchCanadaName;
    static String language1;
    static String language1Name;
    static String language1Region1;
    static String language1Region1Name;
    static String language1Region2;
    static String language1Region2Name;
    static String language2;
    static String language2Name;
    static String language2Region1;
    static String language2Region1Name;
    static String language2Region2;
    static String language2Region2Name;
    static String simplifiedChineseName;
    static String traditionalChineseName;
    static String simplifiedChineseRegion1;
    static String simplifiedChineseRegion2;
    static String traditionalChineseRegion1;
    static String traditionalChineseRegion2;
    static String traditionalChineseRegion3;
    static String language3;
    static String language3Name;
    static String language4;
    static String language4Name;
    static String language5;
    static String language5Name;
    static String language6;
    static String language6Name;
    static String language7;
    static String language7Name;
    static String germanName;
    static String japaneseName;
    static String italianName;
    static String language8;
    static String language8Name;
    static String koreanName;
    static String language9;
    static String language9Name;
    static String language10;
    static String language10Name;
    static String language11;
    static String language11Name;
    static String language12;
    static String language12Name;
    static String language13;
    static String language13Name;
    static String language14;
    static String language14Name;
    static String language15;
    static String language15Name;
    static String language16;
    static String language16Name;
    static String language17;
    static String language17Name;
    static String language18;
    static String language18Name;
    static String language19;
    static String language19Name;
    static String language20;
    static String language20Name;
    static String language21;
    static String language21Name;
    static String language22;
    static String language22Name;
    static String language23;
    static String language23Name;
    static String language24;
    static String language24Name;

    /**
     * Static, so one selection is shared by all instances; only setLocale assigns it, and
     * getLocale gives it top priority.
     */
    public static UserLocale currentLocale;
    /**
     * Also static; filled from the saved preference by the constructor and by getLocale, and
     * cleared by setExcludedLocales when its tag becomes excluded.
     */
    public static UserLocale cachedLocale;

    /**
     * Last tag given to setLocale, with null or blank stored as an empty string;
     * setExcludedLocales replays it after rebuilding the list.
     */
    public String localeTag;
    /**
     * Assigned inside buildSupportedLocales, so it has no initializer of its own; a default here
     * would be overwritten or would reset the value, depending on order.
     */
    public UserLocale defaultLocale;
    /**
     * Must stay declared above supportedLocales: field initializers run in textual order, and the
     * first buildSupportedLocales call reads this set, which is empty then, so nothing is removed.
     */
    public Set<String> excludedLocales = Collections.emptySet();
    /**
     * Built during field initialization, before the constructor body runs, so it never depends on
     * context.
     */
    public ArrayList<UserLocale> supportedLocales = buildSupportedLocales();
    /**
     * Computed again in the constructor, where a null language tag is replaced by English.
     */
    public String deviceLanguage = getDeviceLocale().getLanguageTag();
    public final Context context;

    static {
        // Runs once when the class loads, before any instance exists, so the string fields are set
        // before buildSupportedLocales first reads them.
        initStrings(false);
    }

    /**
     * Builds a new list on each call and reassigns defaultLocale, which is the first entry:
     * English without a country.
     */
    public final ArrayList<UserLocale> buildSupportedLocales() {
        defaultLocale = new UserLocale(Locale.ENGLISH.getLanguage(), null, englishName);
        ArrayList<UserLocale> list = new ArrayList<>();
        // List order sets the priority for partial matches in findMatchingLocale, because its
        // inner loop keeps the first supported entry that matches by language.
        list.add(defaultLocale);
        list.add(new UserLocale(Locale.US.getLanguage(), Locale.US.getCountry(), englishUsName));
        list.add(new UserLocale(Locale.UK.getLanguage(), Locale.UK.getCountry(), englishUkName));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishRegion1, englishRegion1Name));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishRegion2, englishRegion2Name));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishRegion3, englishRegion3Name));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishRegion4, englishRegion4Name));
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), null, frenchName));
        // French with the Canada country code comes right after plain French, so a request that
        // matches only the French language settles on the plain entry unless it is an exact match
        // for this one.
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), Locale.CANADA.getCountry(), frenchCanadaName));
        list.add(new UserLocale(language1, null, language1Name));
        list.add(new UserLocale(language1, language1Region1, language1Region1Name));
        list.add(new UserLocale(language1, language1Region2, language1Region2Name));
        list.add(new UserLocale(language2, null, language2Name));
        list.add(new UserLocale(language2, language2Region1, language2Region1Name));
        list.add(new UserLocale(language2, language2Region2, language2Region2Name));
        // The Chinese entries reuse one of two display names across several regions; they differ
        // only in the language and country values passed in.
        list.add(new UserLocale(Locale.CHINESE.getLanguage(), null, simplifiedChineseName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry(), simplifiedChineseName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry(), traditionalChineseName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseRegion1, simplifiedChineseName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseRegion1, traditionalChineseName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseRegion2, traditionalChineseName));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseRegion2, simplifiedChineseName));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseRegion3, traditionalChineseName));
        list.add(new UserLocale(language3, null, language3Name));
        list.add(new UserLocale(language4, null, language4Name));
        list.add(new UserLocale(language5, null, language5Name));
        list.add(new UserLocale(language6, null, language6Name));
        list.add(new UserLocale(language7, null, language7Name));
        list.add(new UserLocale(Locale.GERMAN.getLanguage(), null, germanName));
        list.add(new UserLocale(Locale.JAPAN.getLanguage(), null, japaneseName));
        list.add(new UserLocale(Locale.ITALY.getLanguage(), null, italianName));
        list.add(new UserLocale(language8, null, language8Name));
        list.add(new UserLocale(Locale.KOREAN.getLanguage(), null, koreanName));
        list.add(new UserLocale(language9, null, language9Name));
        list.add(new UserLocale(language10, null, language10Name));
        list.add(new UserLocale(language11, null, language11Name));
        list.add(new UserLocale(language12, null, language12Name));
        list.add(new UserLocale(language13, null, language13Name));
        list.add(new UserLocale(language14, null, language14Name));
        list.add(new UserLocale(language15, null, language15Name));
        list.add(new UserLocale(language16, null, language16Name));
        list.add(new UserLocale(language17, null, language17Name));
        list.add(new UserLocale(language18, null, language18Name));
        list.add(new UserLocale(language19, null, language19Name));
        list.add(new UserLocale(language20, null, language20Name));
        list.add(new UserLocale(language21, null, language21Name));
        list.add(new UserLocale(language22, null, language22Name));
        list.add(new UserLocale(language23, null, language23Name));
        list.add(new UserLocale(language24, null, language24Name));
        // Drops every entry whose language tag is in excludedLocales; defaultLocale still points
        // at its object even if it is removed here, so setLocale can still fall back to it.
        list.removeIf(userLocale -> excludedLocales.contains(userLocale.getLanguageTag()));
        return list;
    }

    /**
     * Lookup order is currentLocale, then cachedLocale, then the saved preference, then the device
     * locale; the first non-null one is used, and the stored pair check below can still replace
     * it.
     */
    public final UserLocale getLocale() {
        UserLocale userLocale = currentLocale;
        if (userLocale != null) {
            Log.d(logTag, logUsingCurrent);
        } else if (cachedLocale != null) {
            Log.d(logTag, logUsingCached);
            userLocale = cachedLocale;
        } else {
            Log.d(logTag, logLoadingSaved);
            // Reached only when neither static field is set; a value found here is cached below,
            // so later calls skip this preference read.
            String saved = PreferenceUtils.getString(this.context, localePrefKey, null);
            if (Log.debugEnabled) {
                Log.d(logTag, new StringBuilder(logSavedPrefix).append(saved).toString());
            }
            if (saved != null) {
                Log.d(logTag, logUsingSaved);
                userLocale = new UserLocale(saved);
                cachedLocale = userLocale;
            } else {
                Log.d(logTag, logUsingDevice);
                // The device locale is returned but not cached, so each call that reaches this
                // branch reads Locale.getDefault again.
                userLocale = getDeviceLocale();
            }
        }
        String language = PreferenceUtils.getString(this.context, prefKeyLanguage, null);
        String country = PreferenceUtils.getString(this.context, prefKeyCountry, null);
        // An explicitly stored language/country pair overrides the resolved locale
        if (!StringHelper.isEmpty(country) && !StringHelper.isEmpty(language)) {
            Log.d(logTag, logOverrideFormat, new Object[]{language, country});
            // The override gets an empty display name and is not cached; it applies only while
            // both preferences are non-empty, so a stored language without a country is ignored.
            userLocale = new UserLocale(language, country, "");
        }
        return userLocale;
    }

    /**
     * An empty set returns at once with no install request; otherwise each element is matched
     * separately, so one call can request several languages.
     */
    public final void installLanguages(Set<String> locales) {
        if (locales.isEmpty()) {
            return;
        }
        try {
            // Each requested tag goes through findMatchingLocale; tags with no supported match
            // give null and are filtered out, and the matched entry's tag, not the raw input, is
            // what gets installed.
            List<String> tags = locales.stream().map(this::findMatchingLocale).filter(locale -> Objects.nonNull(locale))
                    .map(UserLocale::getLanguageTag).collect(Collectors.toList());
            SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
            // Locale.forLanguageTag turns each matched tag back into a Locale for the
            // split-install builder.
            tags.forEach(tag -> builder.addLanguage(Locale.forLanguageTag(tag)));
            String joined = String.join(languageSeparator, tags);
            // startInstall works asynchronously; the listeners only log the session id or the
            // failure, and nothing waits for the download to finish.
            SplitInstallManagerFactory.create(context).startInstall(builder.build()).addOnSuccessListener(sessionId -> {
                Log.d(logTag, new StringBuilder(logInstallStartedPrefix).append(joined).append(logSessionIdInfix).append(sessionId).toString());
            }).addOnFailureListener(failure -> {
                Log.e(logTag, logInstallFailedFormat, new Object[]{failure});
            });
        } catch (Throwable e) {
            // Catches Throwable, so a failure while building or submitting the request is logged
            // and never reaches the caller.
            Log.e(logTag, logInstallErrorFormat, new Object[]{e});
        }
    }

    // Returns the first exact match among the supported locales, else the first partial match
    public final UserLocale findMatchingLocale(String localeTags) {
        // The input string is tokenized, and each token is parsed into a UserLocale held in
        // requested, in input order.
        StringTokenizer tokenizer = new StringTokenizer(localeTags, "");
        UserLocale[] requested;
        // Empty input gives no tokens, leaving requested empty so the method returns null below;
        // setLocale relies on this to choose defaultLocale for a blank tag.
        if (tokenizer.countTokens() < 1) {
            requested = new UserLocale[0];
        } else {
            requested = new UserLocale[tokenizer.countTokens()];
            int count = 0;
            while (tokenizer.hasMoreTokens()) {
                UserLocale parsed = new UserLocale(tokenizer.nextToken());
                // next is the one-based position, used only in the log line; count is the array
                // index.
                int next = count + 1;
                requested[count] = parsed;
                if (Log.debugEnabled) {
                    Log.d(logTag, new StringBuilder(logParsedPrefix).append(next).append("").append(parsed).toString());
                }
                count = next;
            }
        }
        UserLocale userLocale = null;
        // With no requested locales there is nothing to compare, so null signals no match.
        if (requested.length < 1) {
            Log.i(logTag, logNoLocales);
            return null;
        }
        // Requests are tried in order, and for each one every supported entry is checked. An exact
        // match ends the search at once, even for a later request, while a partial match is only
        // remembered when it is the first found overall.
        for (int i = 0; i < requested.length; i++) {
            if (Log.debugEnabled) {
                Log.d(logTag, new StringBuilder(logRequestedPrefix).append(i).append(logSeparator).append(requested[i]).toString());
            }
            for (int j = 0; j < supportedLocales.size(); j++) {
                UserLocale userLocale2 = supportedLocales.get(j);
                if (Log.debugEnabled) {
                    Log.d(logTag, new StringBuilder(logSupportedPrefix).append(j).append(logSeparator).append(userLocale2).toString());
                }
                UserLocale candidate = requested[i];
                // An entry qualifies if it is equal to the request or matchesLanguage accepts it;
                // the null check keeps an unfilled array slot from throwing.
                if (candidate != null && (candidate.equals(userLocale2) || requested[i].matchesLanguage(userLocale2))) {
                    if (Log.debugEnabled) {
                        Log.d(logTag, new StringBuilder(logMatchPrefix).append(j).append(logSeparator).append(userLocale2).toString());
                    }
                    if (requested[i].equals(userLocale2)) {
                        if (Log.debugEnabled) {
                            Log.d(logTag, new StringBuilder(logExactMatchPrefix).append(j).append(logSeparator).append(userLocale2).toString());
                        }
                        // Example: if the request equals French-Canada at index 8 but also passes
                        // matchesLanguage against plain French at index 7, index 7 is remembered
                        // first, then index 8 is returned here as the exact match.
                        return userLocale2;
                    }
                    // Later partial matches never replace the first one, so the earliest request
                    // and the earliest list position win among partial matches.
                    if (userLocale == null) {
                        userLocale = userLocale2;
                    }
                }
            }
        }
        if (Log.debugEnabled) {
            Log.d(logTag, new StringBuilder(logBestMatchPrefix).append(userLocale).toString());
        }
        // Null when no request matched any supported entry, either exactly or by language.
        return userLocale;
    }

    /**
     * The set is both kept in memory and saved to preferences, so the constructor can load it
     * again on the next start.
     */
    public final void setExcludedLocales(Set<String> excludedLocales) {
        this.excludedLocales = excludedLocales;
        PreferenceUtils.saveExcludedLocales(context, excludedLocales);
        // Rebuilding after the assignment is required, since buildSupportedLocales filters with
        // this.excludedLocales.
        supportedLocales = buildSupportedLocales();
        UserLocale cached = cachedLocale;
        // Clearing an excluded cache makes getLocale fall through to the saved preference or the
        // device locale instead of returning a locale that is no longer offered.
        if (cached != null && excludedLocales.contains(cached.getLanguageTag())) {
            cachedLocale = null;
        }
        // localeTag is null until setLocale has run on this instance, so during construction this
        // step is skipped; otherwise the earlier request is matched again against the reduced
        // list.
        if (localeTag != null) {
            setLocale(localeTag);
        }
    }

    /**
     * The tag is matched against supportedLocales, and the result becomes the shared
     * currentLocale, is saved to preferences and is added to the logger context.
     */
    public final void setLocale(String localeTag) {
        Log.d(logTag, logSetLocaleFormat, new Object[]{localeTag});
        // Null and whitespace-only tags are both normalized to an empty string, which always falls
        // back to defaultLocale below.
        if (localeTag == null || "".equals(localeTag.trim())) {
            Log.w(logTag, logEmptyLocale);
            localeTag = "";
        }
        this.localeTag = localeTag;
        // Example: a blank tag gives no tokens, findMatchingLocale returns null, and the next
        // branch picks defaultLocale, which is English without a country.
        UserLocale matchingLocale = findMatchingLocale(localeTag);
        if (matchingLocale == null) {
            Log.i(logTag, new StringBuilder(logNoMatchPrefix).append(localeTag).append(logFallbackInfix).append(this.defaultLocale).toString());
            matchingLocale = this.defaultLocale;
        }
        UserLocale current = currentLocale;
        // The comparison only chooses which debug message to log; currentLocale is reassigned and
        // saved below either way.
        if (current != null && current.equals(matchingLocale)) {
            if (Log.debugEnabled) {
                Log.d(logTag, new StringBuilder(logUnchangedPrefix).append(currentLocale.raw).toString());
            }
        } else if (Log.debugEnabled) {
            // currentLocale can still be null here on the first call, and StringBuilder appends it
            // as the text null.
            Log.d(logTag, new StringBuilder(logChangedPrefix).append(currentLocale).append(logChangedInfix).append(matchingLocale).toString());
        }
        // Assigning the static field makes the choice visible to getLocale on every instance,
        // ahead of the cached and saved values.
        currentLocale = matchingLocale;
        if (matchingLocale != null) {
            // The raw value is stored under the same key that getLocale and the constructor read
            // back into cachedLocale.
            PreferenceUtils.putString(context, localePrefKey, matchingLocale.raw);
            // The chosen tag is added to the logger context as the UI locale, alongside the device
            // locale added in the constructor.
            Logger.INSTANCE.addContext(new UiLocale(matchingLocale.getLanguageTag()));
        } else {
            PreferenceUtils.remove(context, localePrefKey);
        }
    }

    /**
     * Field initializers have already built supportedLocales with no exclusions before this body
     * runs; the saved exclusions are applied at the end.
     */
    public AppLocaleManager(Context context) {
        this.context = context;
        Log.d(logTag, logCreatedFormat, new Object[]{UserLocale.describe(context)});
        // The device tag is read again here, and a null tag is replaced by English so the device
        // locale context never gets null.
        if ((deviceLanguage = getDeviceLocale().getLanguageTag()) == null) {
            deviceLanguage = Locale.ENGLISH.getLanguage();
        }
        Logger.INSTANCE.addContext(new DeviceLocale(deviceLanguage));
        // Seeds the static cache from the saved preference, replacing any value cached by an
        // earlier instance; nothing is saved when the preference is absent.
        String saved = PreferenceUtils.getString(context, localePrefKey, null);
        if (saved != null) {
            cachedLocale = new UserLocale(saved);
        }
        // When saved exclusions exist, setExcludedLocales saves them again and rebuilds the
        // supported list; it does not call setLocale, since localeTag is still null.
        Set<String> excluded = PreferenceUtils.loadExcludedLocales(context);
        if (excluded != null) {
            setExcludedLocales(excluded);
        }
    }

    // Decodes the obfuscated string constants
    public static void initStrings(boolean repeat) {
        // When repeat is true, the whole assignment pass runs twice: once through the recursive
        // call with false, then once more below.
        if (repeat) {
            initStrings(false);
        }
        // Each field is assigned on its own, so the order of these statements does not matter, but
        // all of them must finish before buildSupportedLocales or any Log call reads them.
        logEmptyLocale = StringDecoder.decode("");
        language5 = StringDecoder.decode("");
        language1Region1 = StringDecoder.decode("");
        language3 = StringDecoder.decode("");
        language2Region1 = StringDecoder.decode("");
        language4 = StringDecoder.decode("");
        language9Name = StringDecoder.decode("");
        language13 = StringDecoder.decode("");
        language20Name = StringDecoder.decode("");
        englishRegion4Name = StringDecoder.decode("");
        traditionalChineseRegion3 = StringDecoder.decode("");
        traditionalChineseRegion2 = StringDecoder.decode("");
        language17 = StringDecoder.decode("");
        koreanName = StringDecoder.decode("");
        language2Region1Name = StringDecoder.decode("");
        localePrefKey = StringDecoder.decode("");
        logSavedPrefix = StringDecoder.decode("");
        languageSeparator = StringDecoder.decode("");
        frenchCanadaName = StringDecoder.decode("");
        language11Name = StringDecoder.decode("");
        language16Name = StringDecoder.decode("");
        englishRegion3 = StringDecoder.decode("");
        language10 = StringDecoder.decode("");
        simplifiedChineseName = StringDecoder.decode("");
        traditionalChineseName = StringDecoder.decode("");
        englishRegion1 = StringDecoder.decode("");
        language5Name = StringDecoder.decode("");
        language1Region2 = StringDecoder.decode("");
        language13Name = StringDecoder.decode("");
        language23 = StringDecoder.decode("");
        englishRegion3Name = StringDecoder.decode("");
        language8 = StringDecoder.decode("");
        logMatchPrefix = StringDecoder.decode("");
        logInstallFailedFormat = StringDecoder.decode("");
        logParsedPrefix = StringDecoder.decode("");
        logUsingDevice = StringDecoder.decode("");
        logNoMatchPrefix = StringDecoder.decode("");
        logSessionIdInfix = StringDecoder.decode("");
        logFallbackInfix = StringDecoder.decode("");
        traditionalChineseRegion1 = StringDecoder.decode("");
        language9 = StringDecoder.decode("");
        language7 = StringDecoder.decode("");
        language8Name = StringDecoder.decode("");
        language6 = StringDecoder.decode("");
        language2Name = StringDecoder.decode("");
        logChangedInfix = StringDecoder.decode("");
        language24Name = StringDecoder.decode("");
        logUsingCurrent = StringDecoder.decode("");
        language14Name = StringDecoder.decode("");
        englishRegion2Name = StringDecoder.decode("");
        logNoLocales = StringDecoder.decode("");
        englishRegion4 = StringDecoder.decode("");
        logBestMatchPrefix = StringDecoder.decode("");
        logSetLocaleFormat = StringDecoder.decode("");
        logUsingCached = StringDecoder.decode("");
        logUsingSaved = StringDecoder.decode("");
        language2Region2Name = StringDecoder.decode("");
        englishRegion2 = StringDecoder.decode("");
        italianName = StringDecoder.decode("");
        language18Name = StringDecoder.decode("");
        logCreatedFormat = StringDecoder.decode("");
        englishUsName = StringDecoder.decode("");
        logLoadingSaved = StringDecoder.decode("");
        language2 = StringDecoder.decode("");
        language19Name = StringDecoder.decode("");
        language23Name = StringDecoder.decode("");
        logExactMatchPrefix = StringDecoder.decode("");
        language22Name = StringDecoder.decode("");
        logSeparator = StringDecoder.decode("");
        language21 = StringDecoder.decode("");
        prefKeyLanguage = StringDecoder.decode("");
        language15Name = StringDecoder.decode("");
        language17Name = StringDecoder.decode("");
        language1Region1Name = StringDecoder.decode("");
        language24 = StringDecoder.decode("");
        language18 = StringDecoder.decode("");
        logInstallStartedPrefix = StringDecoder.decode("");
        englishRegion1Name = StringDecoder.decode("");
        simplifiedChineseRegion2 = StringDecoder.decode("");
        language22 = StringDecoder.decode("");
        logSupportedPrefix = StringDecoder.decode("");
        logInstallErrorFormat = StringDecoder.decode("");
        language19 = StringDecoder.decode("");
        language2Region2 = StringDecoder.decode("");
        language11 = StringDecoder.decode("");
        prefKeyCountry = StringDecoder.decode("");
        japaneseName = StringDecoder.decode("");
        logChangedPrefix = StringDecoder.decode("");
        logUnchangedPrefix = StringDecoder.decode("");
        language16 = StringDecoder.decode("");
        englishUkName = StringDecoder.decode("");
        englishName = StringDecoder.decode("");
        language20 = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        language3Name = StringDecoder.decode("");
        language1Name = StringDecoder.decode("");
        language12 = StringDecoder.decode("");
        language21Name = StringDecoder.decode("");
        language4Name = StringDecoder.decode("");
        language10Name = StringDecoder.decode("");
        logRequestedPrefix = StringDecoder.decode("");
        language14 = StringDecoder.decode("");
        germanName = StringDecoder.decode("");
        language6Name = StringDecoder.decode("");
        language7Name = StringDecoder.decode("");
        language12Name = StringDecoder.decode("");
        logOverrideFormat = StringDecoder.decode("");
        language1Region2Name = StringDecoder.decode("");
        simplifiedChineseRegion1 = StringDecoder.decode("");
        language1 = StringDecoder.decode("");
        language15 = StringDecoder.decode("");
        frenchName = StringDecoder.decode("");
    }

    /**
     * Takes the JVM default locale; the display name is the language name as getDisplayLanguage
     * renders it in that default locale.
     */
    public static UserLocale getDeviceLocale() {
        Locale locale = Locale.getDefault();
        return new UserLocale(locale.getLanguage(), locale.getCountry(), locale.getDisplayLanguage());
    }
}
