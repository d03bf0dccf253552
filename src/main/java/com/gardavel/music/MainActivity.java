/*
 * Implements an Android activity. The constructor registers two permission-request contracts and
 * creates Compose state holders. onCreate reads stored settings, logs them, starts a startup
 * coroutine and sets Compose content. onStart starts and binds the music service, onStop unbinds
 * it, and onDestroy may stop the service, unbind it and write null into the controller state. Most
 * methods are loops over an int __state, and each next case comes from arithmetic on, or lookups
 * through, the shared static counters PrefsHelper.valueE, ContextHelper.valueD,
 * SettingsHexUtils.valueC, PreferenceHelperUtil.valueB and ServiceHelperUtil.flagA. Many branches
 * also write those counters, so each call changes how later calls are routed.
 */
package com.gardavel.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gardavel.music.network.ServiceHelperUtil;
import com.gardavel.music.network.PreferenceHelperUtil;
import com.gardavel.music.network.PrefsHelper;
import com.gardavel.music.playback.MusicService;
import com.gardavel.music.ui.screens.settings.SettingsHexUtils;
import timber.log.Timber;

// Methods below run as state loops: each state string is turned into the next case by nextState.
public final class MainActivity extends Hilt_MainActivity {
    /**
     * Assigned 0 in the static block rather than in its declaration, so it is not a compile-time
     * constant and other classes read the field at run time instead of inlining the value.
     */
    public static final int DEFAULT_FLAG;
    /**
     * The one table behind every slice taken in this class. decodeTable hands out this same array
     * instance, and the constructor and onCreate read it from the absolute offsets 0, 5, 35 and
     * 60. Reordering, inserting or removing entries shifts every slice that starts after the
     * change.
     */
    private static final short[] encodedTable;
    public com.gardavel.music.db.MusicDao musicDao;
    public com.gardavel.music.playback.PlaybackDownloader playbackDownloader;
    /**
     * Set once in the constructor through themeStateOf, from the table slice that starts at index
     * 0.
     */
    public MutableState stringState;
    /**
     * Set in the constructor to MainActivityCallback(this, 0), before any lifecycle method runs.
     */
    public MainActivityCallback callback;
    /**
     * Created in the constructor by themeStateOf(null), so its first value is null until something
     * writes to it.
     */
    public MutableState playbackControllerState;

    static {
        // Set here in the initializer together with the table, so both are ready before any
        // instance is constructed.
        DEFAULT_FLAG = 0;
        // Holds 67 entries, indexes 0 to 66. The highest offset used, 60, leaves seven entries
        // after it, so a slice read from there cannot run past the end unless its length exceeds
        // seven.
        encodedTable = new short[]{1407, 1376, 1406, 1376, 1405, 2604, 2672, 2679, 2668, 2673, 2658, 2660, 2662, 2604, 2662,
                2670, 2678, 2671, 2658, 2679, 2662, 2663, 2604, 2611, 2604, 2626, 2678, 2679, 2668, 2638, 2678, 2672,
                2666, 2656, 2604, -32080, 22720, 19731, 19793, -29657, -29003, 23774, -30492, 31796, 864, 890, 815, 809,
                831, 793, 815, 809, 814, 821, 823, 778, 827, 814, 818, 871, 2165, 2169, 2089, 2104, 2093, 2097, 2148};
    }

    /**
     * Builds the two contracts and registers each through launchCallback with a callback. Creates
     * callback, stringState and playbackControllerState, prints a looked-up message and returns at
     * 56446. All of this runs before onCreate, so the fields are already set when the lifecycle
     * methods start.
     */
    public MainActivity() {
        // The starting case is looked up through ServiceHelperUtil, while later keys go through
        // PrefsHelper, ContextHelper or PreferenceHelperUtil. The helper that resolves each key is
        // part of the routing, so keep it unchanged when editing a branch.
        int __state = ServiceHelperUtil.nextState("\u06e3\u06e7\u06e7");
        // These locals carry values from one loop pass to a later one. A case that reads a
        // contract or the message before its creating case has run sees null.
        androidx.activity.result.contract.ActivityResultContract firstContract = null;
        androidx.activity.result.contract.ActivityResultContract secondContract = null;
        String message = null;
        while (true) {
            String key;
            String nextKey;
            String jumpKey;
            switch (__state) {
                case 56291:
                    // Registers firstContract with a ResultCallback whose int is
                    // PrefsHelper.valueE XOR 0x230, taken at this moment. Registering during
                    // construction meets the Activity Result API rule that launchers be registered
                    // before the activity is started. If this case runs before 1749796,
                    // firstContract is still null here.
                    launchCallback(this, new ResultCallback(PrefsHelper.valueE ^ 0x230), firstContract);
                    // A plain break hands key to the shared tail, which resolves it with
                    // PreferenceHelperUtil.nextState. Cases that set __state themselves use
                    // continue instead and skip the tail.
                    key = "\u06df\u06e6\u06e3";
                    break;
                // This is the only return in the constructor. Fields written by cases that ran
                // before it stay written, and any field whose case was never reached stays null.
                case 56446:
                    return;
                case 56513:
                    // The looked-up text is used only by the println in 1751498. If that case runs
                    // first, println gets null and prints the word null.
                    message = PrefsHelper.lookupString("sNQxs7DmOODdBsh");
                    nextKey = "\u06e4\u06df\u06e5";
                    __state = PrefsHelper.nextState(nextKey);
                    continue;
                case 1746850:
                    // Created before any lifecycle method, so code in onCreate can read callback
                    // without a null check, as long as this case ran.
                    callback = new MainActivityCallback(this, 0);
                    nextKey = "\u06e0\u06e3\u06e3";
                    __state = PrefsHelper.nextState(nextKey);
                    continue;
                case 1746908:
                    // The second contract is also a permission request and is registered in
                    // 1749577. Both contracts use the same contract type but get separate
                    // callbacks.
                    secondContract = new ActivityResultContracts.RequestPermission();
                    // secondContract is already built whichever way this test goes; the two
                    // branches only choose different next keys.
                    if (PrefsHelper.valueE * (PrefsHelper.valueE | 0x9ba) <= 0) {
                        __state = ServiceHelperUtil.nextState("\u06e0\u06e3\u06e3");
                        continue;
                    }
                    key = "\u06e2\u06df\u06e6";
                    break;
                case 1747744:
                    // The write of 91 to SettingsHexUtils.valueC is global. Every later test that
                    // reads valueC, in this method or in any other, sees the new value.
                    if (SettingsHexUtils.valueC - (PrefsHelper.valueE + 4460) >= 0) {
                        SettingsHexUtils.valueC = 91;
                        jumpKey = "\u06e8\u06df\u06e3";
                        __state = ContextHelper.nextState(jumpKey);
                        continue;
                    }
                    jumpKey = "\u06e3\u06e7\u06e7";
                    __state = ContextHelper.nextState(jumpKey);
                    continue;
                case 1747776:
                    // Nested sign checks: with signA() negative the jump key is fixed, otherwise
                    // signB() decides between a looked-up key and a computed target.
                    if (ServiceHelperUtil.signA() >= 0) {
                        if (PreferenceHelperUtil.signB() <= 0) {
                            key = "\u06df\u06e4\u06e7";
                            break;
                        }
                        // The target is computed rather than looked up, so it is twice flagA plus
                        // 57295 and follows any change to flagA made earlier in this or another
                        // method.
                        __state = ServiceHelperUtil.flagA + ServiceHelperUtil.flagA + 57295;
                        continue;
                    }
                    jumpKey = "\u06e4\u06e2";
                    __state = ContextHelper.nextState(jumpKey);
                    continue;
                case 1747934:
                    // With a null initial value, readers of playbackControllerState get null until
                    // the state is written.
                    playbackControllerState = themeStateOf(null);
                    // Whichever branch is taken, playbackControllerState has already been
                    // assigned. ContextHelper.valueD only picks the next key.
                    if (ContextHelper.valueD <= 0) {
                        PreferenceHelperUtil.signB();
                        __state = ContextHelper.nextState("\u06e0\u06e8\u06e6");
                        continue;
                    }
                    jumpKey = "\u06df\u06e4\u06e7";
                    __state = ContextHelper.nextState(jumpKey);
                    continue;
                case 1749577:
                    // Registers secondContract with a ResultCallback built from
                    // ContextHelper.valueD XOR 0x320. The int differs from the first registration
                    // only if valueD and valueE differ accordingly at their two moments.
                    launchCallback(this, new ResultCallback(ContextHelper.valueD ^ 0x320), secondContract);
                    // The OR with 0xffffef03 sets the sign bit, so the second factor is always
                    // negative. Without overflow the product is non-negative only when valueD is
                    // zero or negative.
                    if (ContextHelper.valueD * (SettingsHexUtils.valueC | 0xffffef03) >= 0) {
                        ContextHelper.signD();
                        __state = PrefsHelper.nextState("\u06e2\u06df\u06e6");
                        continue;
                    }
                    // The OR of valueB and flagA is XORed with 0xffe554a3 to give the next state
                    // directly, so both counters must hold values that land on a case label.
                    __state = (PreferenceHelperUtil.valueB | ServiceHelperUtil.flagA) ^ 0xffe554a3;
                    continue;
                case 1749790:
                    jumpKey = "\u06e4\u06e2";
                    __state = ContextHelper.nextState(jumpKey);
                    continue;
                case 1749796:
                    // Builds the first contract. Its registration happens in 56291, which is also
                    // the computed target below when the quotient is zero.
                    firstContract = new ActivityResultContracts.RequestPermission();
                    // / binds tighter than |, so this tests valueE | (valueC / 9775). For valueC
                    // below 9775 in size the quotient is 0, and the test reduces to valueE <= 0.
                    if ((PrefsHelper.valueE | SettingsHexUtils.valueC / 9775) <= 0) {
                        nextKey = "\u06e4\u06df\u06e5";
                        __state = PrefsHelper.nextState(nextKey);
                        continue;
                    }
                    // Integer division truncates toward zero. For example, valueC 16 and valueE 60
                    // give 16 / 60 = 0, so the target is exactly 56291, where firstContract is
                    // registered.
                    __state = 56291 + SettingsHexUtils.valueC / PrefsHelper.valueE;
                    continue;
                case 1750787:
                    // The slice always starts at index 0. Its third argument is
                    // ContextHelper.valueD XOR 0x337, read at this moment, so any earlier change
                    // to valueD changes the arguments passed to sliceForOf_short.
                    stringState = themeStateOf(PrefsHelper.sliceForOf_short(decodeTable(), 0, ContextHelper.valueD ^ 0x337,
                            1358));
                    // + binds tighter than ^, so this tests valueB ^ (valueE + 5961).
                    if ((PreferenceHelperUtil.valueB ^ PrefsHelper.valueE + 5961) <= 0) {
                        __state = SettingsHexUtils.nextState("\u06e0\u06e2\u06e2");
                        continue;
                    }
                    __state = ContextHelper.nextState("\u06e2\u06e6\u06e8");
                    continue;
                case 1751498:
                    // message is set only in 56513. If this case runs first, println prints null.
                    System.out.println(message);
                    // The product is zero whenever valueD is below 3567 in size, because the
                    // integer division then gives 0. In that case the else branch is taken.
                    if (ServiceHelperUtil.flagA * (ContextHelper.valueD / 3567) != 0) {
                        PreferenceHelperUtil.signB();
                        __state = ContextHelper.nextState("\u06e2\u06e6\u06e8");
                        continue;
                    }
                    // valueD XOR valueD is always 0, so this branch always goes to 56446 and the
                    // constructor returns.
                    __state = (ContextHelper.valueD ^ ContextHelper.valueD) + 56446;
                    continue;
                // A state with no case leaves __state unchanged, so the loop keeps re-entering
                // default. Every computed or looked-up state therefore has to equal one of the
                // case labels.
                default:
                    continue;
            }
            __state = PreferenceHelperUtil.nextState(key);
        }
    }

    /**
     * Returns PreferenceUtils.dataStore for context cast to Context, and a non-Context argument
     * throws ClassCastException. result holds the store only after 1752582 copies it in, and
     * 1750724 clears it on both of its branches, so a path that passes 1750724 last returns null.
     */
    public static androidx.datastore.core.DataStore dataStoreFrom(Object context) {
        int __state = PreferenceHelperUtil.nextState("\u06e3\u06e3\u06e8");
        androidx.datastore.core.DataStore store = null;
        androidx.datastore.core.DataStore result = null;
        while (true) {
            String key;
            // Inside route, a plain break leaves only the switch and runs the signA() check below
            // it. break route skips that check and goes straight to the ContextHelper lookup with
            // key.
            route: {
                String nextKey;
                switch (__state) {
                    case 1747803:
                        __state = SettingsHexUtils.nextState("\u06e3\u06e3\u06e8");
                        continue;
                    case 1749601:
                        return result;
                    case 1749791:
                    case 1755372:
                        // Java's % takes the sign of the dividend. A negative flagA can therefore
                        // give a target below 1749992, and a flagA smaller in size than valueD
                        // gives 1749992 + flagA.
                        __state = ServiceHelperUtil.flagA % ContextHelper.valueD + 1749992;
                        continue;
                    case 1750664:
                        if (PrefsHelper.signE() <= 0) {
                            // * binds tighter than ^, so this is (valueC * valueD) XOR 0x1874f6, a
                            // target computed directly from two shared counters.
                            __state = SettingsHexUtils.valueC * ContextHelper.valueD ^ 0x1874f6;
                            continue;
                        }
                        break;
                    case 1750724:
                        if (ServiceHelperUtil.flagA >= 0) {
                            __state = SettingsHexUtils.nextState("\u06e4\u06e8\u06e6");
                            // result is set to null on both branches here. Reaching this case
                            // after 1752582 discards the store already found.
                            result = null;
                            continue;
                        }
                        __state = (PrefsHelper.valueE | SettingsHexUtils.valueC) + 1751935;
                        result = null;
                        continue;
                    case 1751556:
                        // The store comes from the Context; a non-Context object fails at this
                        // cast before PreferenceUtils is called.
                        store = com.gardavel.music.utils.PreferenceUtils.dataStore((Context) context);
                        // / binds before |, so this is valueC | (flagA / 3070). With flagA below
                        // 3070 in size, the test is simply valueC <= 0.
                        if ((SettingsHexUtils.valueC | ServiceHelperUtil.flagA / 3070) <= 0) {
                            nextKey = "\u06e2\u06e0\u06df";
                            __state = PrefsHelper.nextState(nextKey);
                            continue;
                        }
                        nextKey = "\u06e5\u06e3\u06e4";
                        __state = PrefsHelper.nextState(nextKey);
                        continue;
                    case 1751778:
                        __state = PrefsHelper.valueE / SettingsHexUtils.valueC + 1750722;
                        continue;
                    case 1752582:
                        if (ServiceHelperUtil.signA() >= 0) {
                            __state = ServiceHelperUtil.nextState("\u06e6\u06e0\u06e7");
                            // Both branches copy store into result, so the value returned no
                            // longer depends on which branch ran.
                            result = store;
                            continue;
                        }
                        result = store;
                        nextKey = "\u06e2\u06e0\u06df";
                        __state = PrefsHelper.nextState(nextKey);
                        continue;
                    case 1752672:
                        key = "\u06e2\u06e6\u06e3";
                        break route;
                    case 1753453:
                        break;
                    default:
                        continue;
                }
                // Shared tail for the plain breaks from 1750664 and 1753452: a negative signA()
                // computes the next state, otherwise valueC is overwritten with 68 before the
                // lookup.
                if (ServiceHelperUtil.signA() < 0) {
                    __state = (SettingsHexUtils.valueC | ServiceHelperUtil.flagA) + 1752041;
                    continue;
                }
                // This write is global and changes later tests on valueC in every method of this
                // class.
                SettingsHexUtils.valueC = 68;
                key = "\u06e2\u06e4\u06e3";
            }
            __state = ContextHelper.nextState(key);
        }
    }

    /**
     * Returns getValue() of state cast to MutableState. A null state throws NullPointerException
     * at the call, and a different type throws ClassCastException.
     */
    public static Object readValue(Object state) {
        int __state = PrefsHelper.nextState("\u06df\u06e5\u06e7");
        Object value = null;
        Object result = null;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 1746881:
                    if (PrefsHelper.signE() <= 0) {
                        // The ternary yields either a looked-up state or (valueD ^ valueC) +
                        // 1752652. The test adds flagA to valueE + 9698, so only a sum of zero or
                        // below takes the lookup.
                        __state = ServiceHelperUtil.flagA + (PrefsHelper.valueE + 9698) <= 0
                                ? PrefsHelper.nextState("\u06e6\u06e6\u06e5")
                                : (ContextHelper.valueD ^ SettingsHexUtils.valueC) + 1752652;
                        continue;
                    }
                    // falls through
                case 1747777:
                    // % binds before ^, so this is valueC ^ (valueD % 1039). The case is entered
                    // directly or by falling through from 1746881 when signE() is positive.
                    if ((SettingsHexUtils.valueC ^ ContextHelper.valueD % 1039) > 0) {
                        nextKey = "\u06e8\u06e3\u06e0";
                        // A plain break sends nextKey to the shared ContextHelper lookup after the
                        // switch; 1753422 and 1753637 use the same exit.
                        break;
                    }
                    // valueC becomes 78 before the jump, which changes every later test that reads
                    // it.
                    SettingsHexUtils.valueC = 78;
                    key = "\u06df\u06e7\u06e2";
                    __state = ContextHelper.nextState(key);
                    continue;
                case 1749727:
                    // Squaring makes the sign of valueB irrelevant: valueB and -valueB lead to the
                    // same next state, even with int overflow.
                    __state = PreferenceHelperUtil.valueB * PreferenceHelperUtil.valueB + 1615038;
                    continue;
                case 1750755:
                    __state = ServiceHelperUtil.flagA * PrefsHelper.valueE + 1966795;
                    // value reaches result only in this case. A path that reads value in 1753631
                    // but never comes back here returns the null set elsewhere.
                    result = value;
                    continue;
                case 1750786:
                    __state = ContextHelper.signD() >= 0 ? ContextHelper.nextState("\u06e1\u06e4\u06e1")
                            : ContextHelper.valueD / ServiceHelperUtil.flagA ^ 0xffe5583f;
                    continue;
                case 1753422:
                case 1753637:
                    if (PrefsHelper.valueE + (PrefsHelper.valueE - 1589) >= 0) {
                        SettingsHexUtils.signC();
                        nextKey = "\u06e3\u06e8\u06e5";
                        break;
                    }
                    __state = PrefsHelper.nextState("\u06e6\u06e8\u06e6");
                    continue;
                case 1753609:
                    key = "\u06e2\u06e4\u06e1";
                    // result is cleared here. A pass through this case after 1750755 throws away
                    // the value read.
                    result = null;
                    __state = ContextHelper.nextState(key);
                    continue;
                case 1753631:
                    value = ((MutableState) state).getValue();
                    // The next state is 1751691 plus valueE XOR flagA, so it moves with both
                    // counters at the moment of the read.
                    __state = 1751691 + (PrefsHelper.valueE ^ ServiceHelperUtil.flagA);
                    continue;
                case 1753700:
                    return result;
                case 1755461:
                    // Division by (valueC | 0x222d) uses a divisor that always has the bits of
                    // 0x222d set, so it is never zero. A valueB smaller in size than the divisor
                    // gives 0 and takes the second lookup.
                    __state = PreferenceHelperUtil.valueB / (SettingsHexUtils.valueC | 0x222d) != 0
                            ? PreferenceHelperUtil.nextState("\u06e8\u06e3\u06e0")
                            : SettingsHexUtils.nextState("\u06e6\u06e5\u06e8");
                    continue;
                default:
                    continue;
            }
            __state = ContextHelper.nextState(nextKey);
        }
    }

    /**
     * Wraps PreferenceUtils.readPreference: store must be a DataStore, prefKey a Key, or the casts
     * throw ClassCastException; defaultValue is passed through without a cast. It returns whatever
     * result holds at 1754624, which is null if the read state has not run.
     */
    public static Object readPreference(Object store, Object prefKey, Object defaultValue) {
        int __state = PrefsHelper.nextState("\u06df\u06e3\u06e1");
        Object value = null;
        Object result = null;
        while (true) {
            String jumpKey;
            switch (__state) {
                case 56350:
                    // Both branches set result to null. The first also writes 94 into
                    // PreferenceHelperUtil.valueB before its lookup.
                    if (SettingsHexUtils.valueC <= 0) {
                        PreferenceHelperUtil.valueB = 94;
                        __state = SettingsHexUtils.nextState("\u06e6\u06e5\u06e8");
                        result = null;
                        continue;
                    }
                    result = null;
                    break;
                case 1746813:
                    // A non-positive signA() computes a target from valueE % valueC. Otherwise the
                    // case falls through to 1749604 and its fixed jump key.
                    if (ServiceHelperUtil.signA() <= 0) {
                        __state = PrefsHelper.valueE % SettingsHexUtils.valueC + 1753514;
                        continue;
                    }
                    // falls through
                case 1749604:
                    jumpKey = "\u06e4\u06e1\u06e1";
                    __state = ContextHelper.nextState(jumpKey);
                    continue;
                case 1747685:
                    // The divisor is flagA times -2561, so its sign is the opposite of flagA's. A
                    // quotient of 0, which happens when valueB is smaller in size, takes the
                    // SettingsHexUtils lookup.
                    __state = PreferenceHelperUtil.valueB / (ServiceHelperUtil.flagA * -2561) != 0
                            ? PreferenceHelperUtil.nextState("\u06e7\u06e7\u06e4")
                            : SettingsHexUtils.nextState("\u06e6\u06e6\u06e3");
                    continue;
                case 1749823:
                    __state = SettingsHexUtils.valueC % ServiceHelperUtil.flagA ^ 0x1aa79c;
                    continue;
                case 1751556:
                    // valueD / valueD is 1 for any nonzero valueD, and 1 XOR 0xdc1f is 0xdc1e,
                    // which is 56350. That is the case that clears result.
                    __state = ContextHelper.valueD / ContextHelper.valueD ^ 0xdc1f;
                    continue;
                case 1753609:
                    // The DataStore and Key casts happen here, at the moment of the read.
                    // defaultValue is handed on unchanged as the fallback.
                    value = com.gardavel.music.utils.PreferenceUtils.readPreference((androidx.datastore.core.DataStore) store,
                            (androidx.datastore.preferences.core.Preferences.Key) prefKey, defaultValue);
                    // % binds before ^, so this is (valueB % valueC) XOR 0x1ac2f3, computed from
                    // the counters as they are after the read.
                    __state = PreferenceHelperUtil.valueB % SettingsHexUtils.valueC ^ 0x1ac2f3;
                    continue;
                case 1753635:
                case 1754628:
                    // The divisor is valueC - 892, so valueC equal to 892 makes it zero. Any other
                    // valueC gives a remainder that keeps the sign of valueD.
                    if (ContextHelper.valueD % (SettingsHexUtils.valueC - 892) <= 0) {
                        SettingsHexUtils.signC();
                        jumpKey = "\u06e0\u06e1\u06e5";
                        __state = ContextHelper.nextState(jumpKey);
                        continue;
                    }
                    __state = ContextHelper.valueD * PrefsHelper.valueE + 1308814;
                    continue;
                case 1753696:
                    if ((ContextHelper.valueD ^ SettingsHexUtils.valueC / -1413) <= 0) {
                        // Both branches copy value into result. The first leaves through the
                        // shared tail lookup, the second computes its target directly.
                        result = value;
                        break;
                    }
                    // flagA - flagA is always 0, so this target is exactly 1754624 and the method
                    // returns result on the next pass.
                    __state = ServiceHelperUtil.flagA - ServiceHelperUtil.flagA + 1754624;
                    result = value;
                    continue;
                case 1754624:
                    return result;
                default:
                    continue;
            }
            // Every plain break in this switch resolves the same fixed key through
            // SettingsHexUtils, so they all lead to one state.
            __state = SettingsHexUtils.nextState("\u06e0\u06e0\u06e5");
        }
    }

    /**
     * Reads statusFlow from controller cast to PlaybackController. A null controller throws
     * NullPointerException at the field read, and another type throws ClassCastException. The flow
     * reaches result only in 1750595, and 1750597 clears it.
     */
    public static kotlinx.coroutines.flow.StateFlow playbackFlow(Object controller) {
        int __state = SettingsHexUtils.nextState("\u06df\u06e7\u06e0");
        kotlinx.coroutines.flow.StateFlow flow = null;
        kotlinx.coroutines.flow.StateFlow result = null;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 1746750:
                case 1753569:
                    // Integer division: for example, flagA 3 and valueC 16 give 0, so the target
                    // is 1746788, one above the return case 1746787.
                    __state = ServiceHelperUtil.flagA / SettingsHexUtils.valueC + 1746788;
                    continue;
                case 1746787:
                    return result;
                case 1746936:
                    if (ServiceHelperUtil.signA() <= 0) {
                        // Parenthesised, so this is valueB - (valueE ^ 0x244d). Its sign decides
                        // between a fresh start lookup and a fixed key.
                        if (PreferenceHelperUtil.valueB - (PrefsHelper.valueE ^ 0x244d) >= 0) {
                            PrefsHelper.signE();
                            __state = PreferenceHelperUtil.nextState("\u06df\u06e7\u06e0");
                            continue;
                        }
                        key = "\u06e6\u06e3\u06e7";
                        __state = PrefsHelper.nextState(key);
                        continue;
                    }
                    break;
                case 1748642:
                    break;
                case 1748862:
                    // signD() runs for its effect on the counters only; the next state is the same
                    // whichever way its result compares.
                    if (ContextHelper.signD() >= 0) {}
                    __state = PrefsHelper.nextState("\u06e3\u06e1\u06e3");
                    continue;
                case 1749697:
                    if (PreferenceHelperUtil.valueB - (ContextHelper.valueD + 463) >= 0) {
                        nextKey = "\u06df\u06e2\u06e6";
                        __state = ContextHelper.nextState(nextKey);
                        continue;
                    }
                    nextKey = "\u06df\u06e1\u06e0";
                    __state = ContextHelper.nextState(nextKey);
                    continue;
                case 1750595:
                    result = flow;
                    nextKey = "\u06df\u06e2\u06e6";
                    __state = ContextHelper.nextState(nextKey);
                    continue;
                case 1750597:
                    __state = SettingsHexUtils.valueC * PrefsHelper.valueE + 1627072;
                    result = null;
                    continue;
                case 1753546:
                    // The field is read straight off the controller. The loop only stores the
                    // flow, and callers read its value through readStateFlow.
                    flow = ((com.gardavel.music.playback.PlaybackController) controller).statusFlow;
                    // valueD is doubled and added to 1748959, so every unit of change in valueD
                    // moves the target by two.
                    __state = ContextHelper.valueD + ContextHelper.valueD + 1748959;
                    continue;
                case 1754660:
                    if ((ServiceHelperUtil.flagA ^ SettingsHexUtils.valueC / 6460) >= 0) {
                        // flagA is set to 86 here. Later tests on flagA, for example in
                        // readPreference, see this value.
                        ServiceHelperUtil.flagA = 86;
                        key = "\u06e8\u06e1\u06df";
                        __state = PrefsHelper.nextState(key);
                        continue;
                    }
                    key = "\u06df\u06e7\u06e0";
                    __state = PrefsHelper.nextState(key);
                    continue;
                default:
                    continue;
            }
            // The cases that break reach here, namely 1746936 with a positive signA() and 1748642.
            // signC() runs each time, and a non-negative result also writes 9 into valueD.
            if (SettingsHexUtils.signC() >= 0) {
                ContextHelper.valueD = 9;
                __state = ServiceHelperUtil.nextState("\u06e4\u06e5\u06e3");
                continue;
            }
            __state = ServiceHelperUtil.flagA * PreferenceHelperUtil.valueB ^ 0xffe768aa;
        }
    }

    /**
     * Returns AppKeys.keyA once 1752614 copies it into result, and 1751497 resets result to null.
     * A plain break runs the valueC test at the end. break fallback skips that test and goes to
     * SettingsHexUtils.nextState(nextKey). break route skips both and goes to
     * ContextHelper.nextState(jumpKey).
     */
    public static androidx.datastore.preferences.core.Preferences.Key preferenceKey() {
        int __state = ContextHelper.nextState("\u06e8\u06e1\u06e0");
        androidx.datastore.preferences.core.Preferences.Key prefKey = null;
        androidx.datastore.preferences.core.Preferences.Key result = null;
        while (true) {
            String jumpKey;
            route: {
                String nextKey;
                fallback: {
                    switch (__state) {
                        case 56476:
                            // - binds tighter than |, so this is valueB | (valueC - 431).
                            if ((PreferenceHelperUtil.valueB | SettingsHexUtils.valueC - 431) >= 0) {
                                SettingsHexUtils.signC();
                                __state = ContextHelper.nextState("\u06e8\u06e1\u06df");
                                continue;
                            }
                            // The XOR of valueD, valueC and 0x1acad4 is the next state. This is
                            // one of several targets in this method computed straight from
                            // counters instead of looked up.
                            __state = ContextHelper.valueD ^ SettingsHexUtils.valueC ^ 0x1acad4;
                            continue;
                        case 1746880:
                            break;
                        case 1747657:
                        case 1755371:
                            // % binds before +, so this is valueB + (valueE % 583).
                            if (PreferenceHelperUtil.valueB + PrefsHelper.valueE % 583 <= 0) {
                                jumpKey = "\u06e1\u06df\u06e2";
                                break route;
                            }
                            __state = PreferenceHelperUtil.valueB * ServiceHelperUtil.flagA + 1899150;
                            continue;
                        case 1747930:
                            // The key is loaded before the signA() test, so both of its branches
                            // carry prefKey forward.
                            prefKey = com.gardavel.music.constants.AppKeys.keyA;
                            if (ServiceHelperUtil.signA() >= 0) {
                                __state = PrefsHelper.nextState("\u06df\u06e5\u06e6");
                                continue;
                            }
                            // valueC % valueC is 0 for any nonzero valueC, so the target is
                            // exactly 1752614, the case that copies prefKey into result.
                            __state = 1752614 + SettingsHexUtils.valueC % SettingsHexUtils.valueC;
                            continue;
                        case 1751497:
                            // flagA XOR flagA is 0, so after result is cleared the next state is
                            // always 1751656.
                            __state = (ServiceHelperUtil.flagA ^ ServiceHelperUtil.flagA) + 1751656;
                            result = null;
                            continue;
                        case 1751656:
                            // A product is non-negative when valueB and flagA - 2678 share a sign
                            // or either is zero. For example, valueB 7 with flagA 80 gives a
                            // negative product and takes the computed target.
                            if (PreferenceHelperUtil.valueB * (ServiceHelperUtil.flagA - 2678) >= 0) {
                                __state = ContextHelper.nextState("\u06e0\u06e8\u06e2");
                                continue;
                            }
                            __state = ContextHelper.valueD + PreferenceHelperUtil.valueB + 1746467;
                            continue;
                        case 1752612:
                            if (ContextHelper.valueD - PrefsHelper.valueE * -7743 <= 0) {
                                PrefsHelper.signE();
                                __state = PrefsHelper.nextState("\u06e8\u06e1\u06e0");
                                continue;
                            }
                            nextKey = "\u06e4\u06df\u06e4";
                            break fallback;
                        case 1752614:
                            {
                                String branchKey;
                                // Both arms assign result = prefKey after choosing a key, so keyA
                                // is returned no matter which arm runs. signB() is called only in
                                // the first arm.
                                if (PrefsHelper.signE() >= 0) {
                                    PreferenceHelperUtil.signB();
                                    branchKey = "\u06e8\u06e0\u06e3";
                                } else {
                                    branchKey = "\u06e6\u06e8\u06e4";
                                }
                                __state = PrefsHelper.nextState(branchKey);
                                result = prefKey;
                                continue;
                            }
                        case 1753698:
                            return result;
                        case 1755399:
                            // Nested signs: only a negative signE() with a non-negative signD()
                            // writes 91 into valueD.
                            if (PrefsHelper.signE() < 0) {
                                if (ContextHelper.signD() >= 0) {
                                    ContextHelper.valueD = 91;
                                    __state = PrefsHelper.nextState("\u06e0\u06df\u06e8");
                                    continue;
                                }
                                __state = ContextHelper.nextState("\u06e0\u06e8\u06e2");
                                continue;
                            }
                            break;
                        default:
                            continue;
                    }
                    // Reached by plain breaks only. A positive valueC leaves via route with a
                    // fixed key, otherwise via the SettingsHexUtils lookup.
                    if (SettingsHexUtils.valueC > 0) {
                        jumpKey = "\u06e5\u06e4\u06e3";
                        break route;
                    }
                    nextKey = "\u06e1\u06e4\u06e6";
                }
                __state = SettingsHexUtils.nextState(nextKey);
                continue;
            }
            __state = ContextHelper.nextState(jumpKey);
        }
    }

    /**
     * Returns AppKeys.keyB once 1752676 loads it and 56412 copies it into result. 1750538 sets
     * result back to null, so the order of these two cases decides the return value.
     */
    public static androidx.datastore.preferences.core.Preferences.Key preferenceKeyB() {
        int __state = ContextHelper.nextState("\u06e8\u06e4");
        androidx.datastore.preferences.core.Preferences.Key prefKey = null;
        androidx.datastore.preferences.core.Preferences.Key result = null;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 56412:
                    // A plain break here routes key through the PrefsHelper lookup after the
                    // switch, the only shared exit in this method.
                    key = "\u06e7\u06e2\u06e8";
                    result = prefKey;
                    break;
                case 56572:
                    if (SettingsHexUtils.signC() < 0) {
                        // The key passed to the lookup is itself chosen by the sign of valueC *
                        // (valueC ^ 0xffffe202).
                        __state = PreferenceHelperUtil.nextState(SettingsHexUtils.valueC
                                * (SettingsHexUtils.valueC ^ 0xffffe202) >= 0 ? "\u06e7\u06e2\u06e8"
                                : "\u06e5\u06e6\u06e5");
                        continue;
                    }
                    // falls through
                case 1750570:
                    nextKey = "\u06e0\u06e2\u06e3";
                    __state = ServiceHelperUtil.nextState(nextKey);
                    continue;
                case 1746749:
                    if (SettingsHexUtils.valueC <= 0) {
                        PreferenceHelperUtil.signB();
                        __state = SettingsHexUtils.nextState("\u06e1\u06e6\u06df");
                        continue;
                    }
                    // valueC squared plus 1697094: the sign of valueC does not matter, and valueC
                    // 0 gives 1697094.
                    __state = SettingsHexUtils.valueC * SettingsHexUtils.valueC + 1697094;
                    continue;
                case 1747719:
                case 1748826:
                    // % binds before -, and Java's % ignores the divisor's sign. For example,
                    // valueE 5000 gives 5000 % -4512 = 488, so the test is valueC - 488 >= 0.
                    if (SettingsHexUtils.valueC - PrefsHelper.valueE % -4512 >= 0) {
                        PreferenceHelperUtil.valueB = 7;
                        nextKey = "\u06e8\u06e8\u06e8";
                        __state = ServiceHelperUtil.nextState(nextKey);
                        continue;
                    }
                    __state = SettingsHexUtils.nextState("\u06e7\u06e2\u06e8");
                    continue;
                case 1747745:
                    // Only the lookup after this empty test matters; the comparison of valueB has
                    // no effect on the next state.
                    if (PreferenceHelperUtil.valueB <= 0) {}
                    __state = PrefsHelper.nextState("\u06e3\u06df\u06e6");
                    continue;
                case 1750538:
                    // result is cleared while the next state is computed as valueD + valueE +
                    // 1745386.
                    __state = ContextHelper.valueD + PrefsHelper.valueE + 1745386;
                    result = null;
                    continue;
                case 1752676:
                    // The key is loaded without any test, and the lookup that follows is
                    // unconditional.
                    prefKey = com.gardavel.music.constants.AppKeys.keyB;
                    __state = PreferenceHelperUtil.nextState("\u06e3\u06df");
                    continue;
                case 1754477:
                    return result;
                case 1755498:
                    if (ServiceHelperUtil.signA() >= 0) {
                        // valueD is set to 34 before the break, so the lookup that follows and
                        // every later test see the new value.
                        ContextHelper.valueD = 34;
                        key = "\u06e0\u06e5\u06e4";
                        break;
                    }
                    key = "\u06e8\u06e4";
                    break;
                default:
                    continue;
            }
            __state = PrefsHelper.nextState(key);
        }
    }

    /**
     * Returns getPlaybackHolder() of activity cast to MainActivity; a null controller is returned
     * as is. break exit goes to ContextHelper.nextState with a fixed key. break route goes to
     * PrefsHelper.nextState(key). A plain break runs the valueE test after the switch.
     */
    public static com.gardavel.music.playback.PlaybackController playbackControllerOf(Object activity) {
        int __state = PreferenceHelperUtil.nextState("\u06e6\u06e2\u06e4");
        com.gardavel.music.playback.PlaybackController controller = null;
        com.gardavel.music.playback.PlaybackController result = null;
        while (true) {
            exit: {
                String key;
                route: {
                    String nextKey;
                    switch (__state) {
                        case 1747900:
                            // Nested multiplication may wrap around in int arithmetic, which can
                            // flip the sign of the product and so the branch taken.
                            if (PrefsHelper.valueE * (ServiceHelperUtil.flagA * -8203) <= 0) {
                                __state = ContextHelper.nextState("\u06e7\u06e2\u06e4");
                                continue;
                            }
                            break exit;
                        case 1748676:
                            if (SettingsHexUtils.valueC <= 0) {
                                SettingsHexUtils.signC();
                                break exit;
                            }
                            __state = PreferenceHelperUtil.nextState("\u06e3\u06e8\u06e0");
                            continue;
                        case 1749637:
                            break;
                        case 1750563:
                            // The cast to MainActivity happens here, so an activity of another
                            // type throws ClassCastException before the controller is read.
                            controller = ((MainActivity) activity).getPlaybackHolder();
                            if (SettingsHexUtils.valueC <= 0) {
                                SettingsHexUtils.valueC = 31;
                                __state = SettingsHexUtils.nextState("\u06e2\u06e1\u06e4");
                                continue;
                            }
                            __state = ServiceHelperUtil.nextState("\u06e7\u06e2\u06e4");
                            continue;
                        case 1750811:
                        case 1751654:
                            nextKey = "\u06e7\u06e8\u06e4";
                            __state = SettingsHexUtils.nextState(nextKey);
                            continue;
                        case 1751528:
                            if (PrefsHelper.valueE <= 0) {
                                __state = PrefsHelper.nextState("\u06e5\u06e0\u06e8");
                                result = null;
                                continue;
                            }
                            // flagA / flagA is 1 for nonzero flagA, and 1 XOR 0x1aaec5 is
                            // 0x1aaec4, which is 1748676. The next state is therefore fixed once
                            // result has been cleared.
                            __state = ServiceHelperUtil.flagA / ServiceHelperUtil.flagA ^ 0x1aaec5;
                            result = null;
                            continue;
                        case 1752493:
                            if (ServiceHelperUtil.flagA % (ServiceHelperUtil.flagA ^ 0x462) >= 0) {
                                PreferenceHelperUtil.signB();
                                nextKey = "\u06e1\u06e3\u06e3";
                                __state = SettingsHexUtils.nextState(nextKey);
                                continue;
                            }
                            // valueD / valueD is 1 for nonzero valueD, so the target is 1753512.
                            __state = ContextHelper.valueD / ContextHelper.valueD + 1753511;
                            continue;
                        case 1753512:
                            if (ContextHelper.signD() <= 0) {
                                __state = PreferenceHelperUtil.signB() <= 0
                                        ? PreferenceHelperUtil.nextState("\u06e6\u06e2\u06e4")
                                        : PreferenceHelperUtil.valueB / PreferenceHelperUtil.valueB + 1750562;
                                continue;
                            }
                            break;
                        case 1754473:
                            if (SettingsHexUtils.valueC + (SettingsHexUtils.valueC | 0xfffff23c) >= 0) {
                                // Both branches copy controller into result; the first also sets
                                // valueE to 1 for every later test.
                                PrefsHelper.valueE = 1;
                                __state = PreferenceHelperUtil.nextState("\u06e1\u06e1\u06e4");
                                result = controller;
                                continue;
                            }
                            key = "\u06e7\u06e8\u06e4";
                            result = controller;
                            break route;
                        case 1754659:
                            return result;
                        default:
                            continue;
                    }
                    if (PrefsHelper.valueE > 0) {
                        // * binds tighter than ^, so this is (valueD * valueC) XOR 0x18654e.
                        __state = ContextHelper.valueD * SettingsHexUtils.valueC ^ 0x18654e;
                        continue;
                    }
                    // valueD becomes 47 before the lookup. This is the only write in the method
                    // that runs when valueE is not positive.
                    ContextHelper.valueD = 47;
                    key = "\u06e2\u06e7\u06df";
                }
                __state = PrefsHelper.nextState(key);
                continue;
            }
            __state = ContextHelper.nextState("\u06e4\u06e0\u06e4");
        }
    }

    /**
     * Returns flow cast to StateFlow; a flow of any other type throws ClassCastException.
     */
    public static kotlinx.coroutines.flow.StateFlow flowValueOf(Object flow) {
        int __state = ServiceHelperUtil.nextState("\u06df\u06e8\u06e3");
        kotlinx.coroutines.flow.StateFlow value = null;
        kotlinx.coroutines.flow.StateFlow result = null;
        while (true) {
            String key;
            route: {
                String nextKey;
                String jumpKey;
                switch (__state) {
                    case 1746817:
                        // A null flow passes this cast and is carried to result as null.
                        value = (kotlinx.coroutines.flow.StateFlow) flow;
                        key = "\u06df\u06e4\u06e8";
                        break route;
                    case 1746851:
                        if (ContextHelper.valueD <= 0) {
                            PrefsHelper.valueE = 81;
                            __state = ServiceHelperUtil.nextState("\u06df\u06e8\u06e3");
                            // Both branches copy value into result. The first also writes 81 into
                            // valueE and restarts from the first key.
                            result = value;
                            continue;
                        }
                        nextKey = "\u06e0\u06e8\u06df";
                        result = value;
                        __state = SettingsHexUtils.nextState(nextKey);
                        continue;
                    case 1746970:
                        if (ContextHelper.signD() <= 0) {
                            // For small valueC this is valueC + 9254 * valueC, that is 9255 *
                            // valueC, so the test holds only for valueC of 0 or below.
                            if (SettingsHexUtils.valueC - SettingsHexUtils.valueC * -9254 <= 0) {
                                ServiceHelperUtil.flagA = 45;
                                __state = SettingsHexUtils.nextState("\u06e0\u06e8\u06df");
                                continue;
                            }
                            jumpKey = "\u06df\u06e3\u06e5";
                            __state = ServiceHelperUtil.nextState(jumpKey);
                            continue;
                        }
                        break;
                    case 1747776:
                        if (PrefsHelper.valueE % (ServiceHelperUtil.flagA + 9257) <= 0) {
                            ContextHelper.signD();
                            jumpKey = "\u06e7\u06e1\u06e2";
                            __state = ServiceHelperUtil.nextState(jumpKey);
                            continue;
                        }
                        jumpKey = "\u06df\u06e8\u06e3";
                        __state = ServiceHelperUtil.nextState(jumpKey);
                        continue;
                    case 1747927:
                        return result;
                    case 1750717:
                    case 1755372:
                        // For valueB from -2481 to 2481 the remainder equals valueB, so the
                        // difference is 0 and the else branch runs. For example, valueB 50, the
                        // value written just below, gives 50 - 50 = 0.
                        if (PreferenceHelperUtil.valueB - PreferenceHelperUtil.valueB % -2482 != 0) {
                            PreferenceHelperUtil.valueB = 50;
                            nextKey = "\u06df\u06e1\u06df";
                            __state = SettingsHexUtils.nextState(nextKey);
                            continue;
                        }
                        nextKey = "\u06e0\u06e8\u06df";
                        __state = SettingsHexUtils.nextState(nextKey);
                        continue;
                    case 1751648:
                        __state = ContextHelper.nextState("\u06e7\u06e1\u06e1");
                        continue;
                    case 1753634:
                        // OR with 0xffffdf45 always sets the sign bit, so the result is negative
                        // and this test never holds. The case always goes to (valueB / valueC) XOR
                        // 0x1ab6bc.
                        if ((PrefsHelper.valueE | (ServiceHelperUtil.flagA | 0xffffdf45)) >= 0) {
                            SettingsHexUtils.signC();
                            __state = ContextHelper.nextState("\u06e7\u06e2\u06e4");
                            continue;
                        }
                        __state = PreferenceHelperUtil.valueB / SettingsHexUtils.valueC ^ 0x1ab6bc;
                        continue;
                    case 1754439:
                        __state = PrefsHelper.valueE + SettingsHexUtils.valueC ^ 0x1ac120;
                        result = null;
                        continue;
                    case 1754473:
                        break;
                    default:
                        continue;
                }
                // / binds before +, so this is valueC + (valueE / -6508). For valueE smaller in
                // size than 6508, it tests valueC > 0.
                if (SettingsHexUtils.valueC + PrefsHelper.valueE / -6508 > 0) {
                    __state = PreferenceHelperUtil.valueB % ServiceHelperUtil.flagA ^ 0x1abb14;
                    continue;
                }
                // signB() runs only when the test above fails, just before the fixed key is
                // resolved.
                PreferenceHelperUtil.signB();
                key = "\u06e0\u06e3\u06e1";
            }
            __state = PrefsHelper.nextState(key);
        }
    }

    /**
     * Hands activity, as a ComponentActivity, and content, as a Function2, to
     * ComponentActivityKt.setContent. It also prints the string looked up in 1750657, which is null
     * if that state has not run first.
     */
    public static void launchCompose(Object activity, Object content) {
        int __state = SettingsHexUtils.nextState("\u06e0\u06e0\u06df");
        String message = null;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 1746905:
                    // * binds before |, so the test is valueE | (valueB * 5239), and a
                    // non-positive result takes the lookup.
                    __state = (PrefsHelper.valueE | PreferenceHelperUtil.valueB * 5239) <= 0
                            ? ServiceHelperUtil.nextState("\u06e3\u06e3\u06e1")
                            : ServiceHelperUtil.flagA * SettingsHexUtils.valueC + 1842480;
                    continue;
                case 1747651:
                    // Prints the message set in 1750657, or null if that case has not run. The
                    // signD() call below only has an effect on the counters.
                    System.out.println(message);
                    if ((PrefsHelper.valueE ^ ServiceHelperUtil.flagA + 3190) <= 0) {
                        ContextHelper.signD();
                    }
                    __state = PrefsHelper.nextState("\u06e0\u06e0\u06e6");
                    continue;
                case 1747679:
                    if (SettingsHexUtils.signC() <= 0) {
                        // The remainder test has an empty body; the next state is the same lookup
                        // whatever it yields.
                        if (ServiceHelperUtil.flagA % (SettingsHexUtils.valueC ^ 0xffffd9dd) >= 0) {}
                        __state = PreferenceHelperUtil.nextState("\u06e5\u06e5\u06e0");
                        continue;
                    }
                    nextKey = "\u06df\u06e6\u06e0";
                    break;
                case 1747686:
                    return;
                case 1747777:
                case 1754505:
                    // % binds before -, so for valueE smaller in size than 1777 this tests valueC
                    // <= 0. Passing it also writes 11 into valueC.
                    if (SettingsHexUtils.valueC - PrefsHelper.valueE / -1777 <= 0) {
                        SettingsHexUtils.valueC = 11;
                        nextKey = "\u06e4\u06e1\u06e7";
                        break;
                    }
                    key = "\u06e3\u06e5\u06e0";
                    __state = PrefsHelper.nextState(key);
                    continue;
                case 1750718:
                    // A positive signB() falls through into 1748890's fixed key. Otherwise valueE
                    // decides between a direct lookup and the shared tail.
                    if (PreferenceHelperUtil.signB() <= 0) {
                        if (PrefsHelper.valueE <= 0) {
                            __state = SettingsHexUtils.nextState("\u06e8\u06e6\u06df");
                            continue;
                        }
                        nextKey = "\u06e3\u06e3\u06e1";
                        break;
                    }
                    // falls through
                case 1748890:
                    key = "\u06e0\u06e0\u06e6";
                    __state = PrefsHelper.nextState(key);
                    continue;
                case 1749853:
                    if ((ContextHelper.valueD ^ (PrefsHelper.valueE ^ 0xfffff2c5)) >= 0) {
                        PreferenceHelperUtil.signB();
                        key = "\u06e5\u06e6\u06e2";
                        __state = PrefsHelper.nextState(key);
                        continue;
                    }
                    key = "\u06e0\u06e0\u06df";
                    __state = PrefsHelper.nextState(key);
                    continue;
                case 1750657:
                    // The looked-up text is held in message and used only by the println in
                    // 1747651.
                    message = PreferenceHelperUtil.lookupString("xxrzQTLKFY3Tci0H");
                    if (PreferenceHelperUtil.signB() <= 0) {
                        ContextHelper.signD();
                        __state = PreferenceHelperUtil.nextState("\u06e0\u06e0\u06df");
                        continue;
                    }
                    // Integer division: for example, valueD 48 and valueC 16 give 3, so the target
                    // is 1747651, the case that prints message.
                    __state = ContextHelper.valueD / SettingsHexUtils.valueC + 1747648;
                    continue;
                case 1752640:
                    // Both casts happen here; content must be the Function2 that onCreate builds.
                    androidx.activity.compose.ComponentActivityKt.setContent((ComponentActivity) activity, null, (kotlin.jvm.functions.Function2) content);
                    // x ^ (x | M) is M with x's set bits cleared. M has the sign bit, so any
                    // non-negative flagA gives a negative result and takes this branch. For
                    // example, flagA 0 gives 0xffffe5b6.
                    if ((ServiceHelperUtil.flagA ^ (ServiceHelperUtil.flagA | 0xffffe5b6)) <= 0) {
                        ContextHelper.valueD = 60;
                        __state = PreferenceHelperUtil.nextState("\u06e2\u06e8\u06e3");
                        continue;
                    }
                    // Computed target after content is set: valueD + flagA + 1750291.
                    __state = ContextHelper.valueD + ServiceHelperUtil.flagA + 1750291;
                    continue;
                case 1755553:
                    nextKey = "\u06df\u06e6\u06e0";
                    break;
                default:
                    continue;
            }
            __state = SettingsHexUtils.nextState(nextKey);
        }
    }

    /**
     * Launches block in scope through BuildersKt.launch with the default start and returns the Job;
     * start and flags are unused. onCreate's null context goes on as EmptyCoroutineContext, not as
     * null. result is null if the return comes before 1754472.
     */
    public static kotlinx.coroutines.Job launchCoroutine(Object scope, Object context, int start, Object block, int flags) {
        int __state = PreferenceHelperUtil.nextState("\u06e7\u06df\u06df");
        kotlinx.coroutines.Job job = null;
        kotlinx.coroutines.Job result = null;
        while (true) {
            String key;
            switch (__state) {
                case 56323:
                    key = "\u06df\u06e4\u06e5";
                    break;
                case 1746848:
                case 1747932:
                    // / binds before +, so this is valueE + (valueC / 221). The ternary picks a
                    // lookup or flagA + valueE + 1752548.
                    __state = PrefsHelper.valueE + SettingsHexUtils.valueC / 221 <= 0
                            ? ServiceHelperUtil.nextState("\u06e2\u06e8\u06e1")
                            : ServiceHelperUtil.flagA + PrefsHelper.valueE + 1752548;
                    continue;
                case 1747718:
                    if ((ServiceHelperUtil.flagA | (SettingsHexUtils.valueC | 0x211f)) >= 0) {
                        SettingsHexUtils.signC();
                        key = "\u06e6\u06e6\u06e6";
                        break;
                    }
                    // The next state is valueB - valueE + 1754548. It moves opposite to valueE.
                    __state = PreferenceHelperUtil.valueB - PrefsHelper.valueE + 1754548;
                    continue;
                case 1748646:
                    if (PrefsHelper.valueE <= 0) {
                        SettingsHexUtils.valueC = 31;
                        __state = PrefsHelper.nextState("\u06df\u06e4\u06e5");
                        continue;
                    }
                    // % binds before ^, so this is (valueE % flagA) XOR 0x1ab952.
                    __state = PrefsHelper.valueE % ServiceHelperUtil.flagA ^ 0x1ab952;
                    continue;
                case 1754375:
                    if (ServiceHelperUtil.signA() < 0) {
                        // % binds before -, and a negative divisor gives the same remainder as a
                        // positive one, so this is valueC - (valueB % 9760).
                        if (SettingsHexUtils.valueC - PreferenceHelperUtil.valueB % -9760 >= 0) {
                            ServiceHelperUtil.flagA = 56;
                            __state = ServiceHelperUtil.nextState("\u06e4\u06df\u06e3");
                            continue;
                        }
                        key = "\u06e6\u06df\u06df";
                        break;
                    }
                    // falls through
                case 1748857:
                    // For flagA smaller in size than 3344 the remainder equals flagA, so the
                    // difference is 0 and the second key is chosen. For example, flagA 56, as
                    // written just above, gives 56 - 56 = 0.
                    __state = ContextHelper.nextState(ServiceHelperUtil.flagA
                            - ServiceHelperUtil.flagA % -3344 != 0 ? "\u06e2\u06e2\u06e0" : "\u06e1\u06e0\u06e5");
                    continue;
                case 1751496:
                    if (ServiceHelperUtil.flagA + SettingsHexUtils.valueC / 3405 >= 0) {
                        __state = ContextHelper.nextState("\u06e6\u06df\u06df");
                        result = null;
                        continue;
                    }
                    // + binds before ^, so this is (valueD + flagA) XOR 0xdda8.
                    __state = ContextHelper.valueD + ServiceHelperUtil.flagA ^ 0xdda8;
                    result = null;
                    continue;
                case 1752702:
                    return result;
                case 1753414:
                    // A null context becomes EmptyCoroutineContext and the start is always DEFAULT;
                    // start and flags are not used.
                    job = kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, context != null ? (kotlin.coroutines.CoroutineContext) context : kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (kotlin.jvm.functions.Function2) block);
                    if (ContextHelper.signD() >= 0) {
                        __state = ContextHelper.nextState("\u06e7\u06df\u06df");
                        continue;
                    }
                    // The next state is the XOR of both counters with 0x1ac72e, so it changes
                    // whenever valueB or valueD changes.
                    __state = 0x1ac72e ^ (PreferenceHelperUtil.valueB ^ ContextHelper.valueD);
                    continue;
                case 1754472:
                    if (SettingsHexUtils.valueC + ServiceHelperUtil.flagA * 9340 >= 0) {
                        // Both branches put the job in result; this one also sets valueB to 93 for
                        // later tests.
                        PreferenceHelperUtil.valueB = 93;
                        __state = SettingsHexUtils.nextState("\u06e1\u06e7\u06df");
                        result = job;
                        continue;
                    }
                    __state = SettingsHexUtils.valueC * ContextHelper.valueD + 1568652;
                    result = job;
                    continue;
                default:
                    continue;
            }
            __state = SettingsHexUtils.nextState(key);
        }
    }

    /**
     * Returns getValue() of stateFlow after casting it to StateFlow; a null argument throws
     * NullPointerException.
     */
    public static Object readStateFlow(Object stateFlow) {
        int __state = ServiceHelperUtil.nextState("\u06e5\u06e0\u06e4");
        Object value = null;
        Object result = null;
        while (true) {
            String key;
            switch (__state) {
                case 1747711:
                    // * binds before ^, so this is (valueB * valueC) XOR 0x1bf08b, computed while
                    // result is cleared.
                    __state = PreferenceHelperUtil.valueB * SettingsHexUtils.valueC ^ 0x1bf08b;
                    result = null;
                    continue;
                case 1747749:
                    return result;
                case 1748676:
                case 1751500:
                    // The OR of valueE and valueB plus 1746864 is the next state for both shared
                    // case labels.
                    __state = (PrefsHelper.valueE | PreferenceHelperUtil.valueB) + 1746864;
                    continue;
                case 1750655:
                    // flagA times valueE plus 1964595. A product of -216940 lands on 1747655, so
                    // the target swings widely with the counters.
                    __state = ServiceHelperUtil.flagA * PrefsHelper.valueE + 1964595;
                    continue;
                case 1750658:
                    if ((SettingsHexUtils.valueC ^ ContextHelper.valueD - 6151) >= 0) {
                        PreferenceHelperUtil.signB();
                        __state = ServiceHelperUtil.nextState("\u06e3\u06e6\u06e2");
                        continue;
                    }
                    __state = (SettingsHexUtils.valueC | ServiceHelperUtil.flagA) + 1752752;
                    continue;
                case 1752455:
                    // The value reaches result only in 1754536. Any path to the return that skips
                    // that case returns null.
                    value = ((kotlinx.coroutines.flow.StateFlow) stateFlow).getValue();
                    key = "\u06e7\u06e4\u06e5";
                    break;
                case 1752489:
                    if (SettingsHexUtils.signC() <= 0) {
                        if (PreferenceHelperUtil.signB() <= 0) {
                            ServiceHelperUtil.signA();
                            key = "\u06e7\u06e2\u06e8";
                            break;
                        }
                        // flagA / flagA is 1 for nonzero flagA, and 1 XOR 0x1abd86 is 0x1abd87,
                        // which is 1752455, the case that reads the flow.
                        __state = ServiceHelperUtil.flagA / ServiceHelperUtil.flagA ^ 0x1abd86;
                        continue;
                    }
                    // falls through
                case 1754477:
                    // A non-negative signE() takes a lookup. Otherwise the target is valueD +
                    // valueC + 1752560.
                    __state = PrefsHelper.signE() >= 0 ? SettingsHexUtils.nextState("\u06e7\u06e3\u06e8")
                            : ContextHelper.valueD + SettingsHexUtils.valueC + 1752560;
                    continue;
                case 1753603:
                    if (PreferenceHelperUtil.signB() <= 0) {
                        // valueC becomes 46 only when signB() is zero or below. The lookup that
                        // follows is the same either way.
                        SettingsHexUtils.valueC = 46;
                    }
                    __state = SettingsHexUtils.nextState("\u06e0\u06e1\u06e0");
                    continue;
                case 1754536:
                    // valueB OR valueB is just valueB, so the next state is valueB XOR 0x1aaa51.
                    __state = (PreferenceHelperUtil.valueB | PreferenceHelperUtil.valueB) ^ 0x1aaa51;
                    result = value;
                    continue;
                default:
                    continue;
            }
            __state = SettingsHexUtils.nextState(key);
        }
    }

    /**
     * Returns encodedTable itself, not a copy. It is copied into result in 1750660, and 1751500
     * clears result on both of its branches. Every caller therefore gets the same array instance,
     * and sliceForOf_short works on that shared table.
     */
    public static short[] decodeTable() {
        int __state = SettingsHexUtils.nextState("\u06e1\u06e2\u06e3");
        short[] table = null;
        short[] result = null;
        while (true) {
            String key;
            route: {
                String nextKey;
                String stepKey;
                String jumpKey;
                switch (__state) {
                    case 1746752:
                        return result;
                    case 1748706:
                        // A negative signE() takes a lookup. Otherwise the break runs the flagA
                        // test after the switch.
                        if (PrefsHelper.signE() < 0) {
                            nextKey = "\u06e2\u06e7\u06df";
                            __state = ServiceHelperUtil.nextState(nextKey);
                            continue;
                        }
                        break;
                    case 1749818:
                        // table now aliases the static array, so it and encodedTable are one
                        // object.
                        table = encodedTable;
                        // The OR sets the sign bit, so the divisor is always negative and never
                        // zero. For example, valueD 0 gives 0 / -5627 = 0, which takes the else
                        // branch.
                        if (ContextHelper.valueD / (ContextHelper.valueD | 0xffffea05) != 0) {
                            PreferenceHelperUtil.signB();
                            __state = PrefsHelper.nextState("\u06df\u06e1\u06e2");
                            continue;
                        }
                        nextKey = "\u06e3\u06e3\u06e4";
                        __state = ServiceHelperUtil.nextState(nextKey);
                        continue;
                    case 1750539:
                        if (ContextHelper.signD() >= 0) {
                            SettingsHexUtils.signC();
                            __state = SettingsHexUtils.nextState("\u06e2\u06e7\u06df");
                            continue;
                        }
                        jumpKey = "\u06e8\u06e6\u06e4";
                        __state = PrefsHelper.nextState(jumpKey);
                        continue;
                    case 1750660:
                        if (ServiceHelperUtil.signA() >= 0) {
                            // Both branches put the table in result; this one also writes 19 into
                            // valueD before the lookup.
                            ContextHelper.valueD = 19;
                            result = table;
                            nextKey = "\u06e3\u06e3\u06e4";
                            __state = ServiceHelperUtil.nextState(nextKey);
                            continue;
                        }
                        // % keeps the sign of flagA, so the target can fall below 1746918 when
                        // flagA is negative.
                        __state = ServiceHelperUtil.flagA % SettingsHexUtils.valueC + 1746918;
                        result = table;
                        continue;
                    case 1750781:
                    case 1755558:
                        // * binds before |, so this is valueC | (valueB * 7229). On success valueD
                        // also becomes 59.
                        if ((SettingsHexUtils.valueC | PreferenceHelperUtil.valueB * 7229) <= 0) {
                            ContextHelper.valueD = 59;
                            key = "\u06df\u06e6\u06e3";
                            break route;
                        }
                        key = "\u06df\u06e1\u06e2";
                        break route;
                    case 1751500:
                        if (SettingsHexUtils.signC() >= 0) {
                            ContextHelper.signD();
                            __state = PreferenceHelperUtil.nextState("\u06e3\u06df\u06e7");
                            result = null;
                            continue;
                        }
                        stepKey = "\u06e3\u06df\u06e7";
                        result = null;
                        __state = PrefsHelper.nextState(stepKey);
                        continue;
                    case 1751649:
                        // The product's sign depends on valueB and on flagA % 1611. A true test
                        // writes 56 into valueE before the jump.
                        if (PreferenceHelperUtil.valueB * (ServiceHelperUtil.flagA % 1611) >= 0) {
                            PrefsHelper.valueE = 56;
                            jumpKey = "\u06e3\u06e7\u06e1";
                            __state = PrefsHelper.nextState(jumpKey);
                            continue;
                        }
                        // Squaring valueC hides its sign: valueC and -valueC give the same target
                        // above 1700875.
                        __state = SettingsHexUtils.valueC * SettingsHexUtils.valueC + 1700875;
                        continue;
                    case 1752643:
                        if (PrefsHelper.signE() >= 0) {
                            PrefsHelper.signE();
                            stepKey = "\u06e1\u06e7\u06e6";
                            __state = PrefsHelper.nextState(stepKey);
                            continue;
                        }
                        // Sum of valueE, valueD and 1747343.
                        __state = PrefsHelper.valueE + ContextHelper.valueD + 1747343;
                        continue;
                    case 1754445:
                        break;
                    default:
                        continue;
                }
                // Shared tail for plain breaks: a non-negative flagA calls signE() and restarts,
                // otherwise the fixed key goes through the ContextHelper lookup.
                if (ServiceHelperUtil.flagA >= 0) {
                    PrefsHelper.signE();
                    __state = ServiceHelperUtil.nextState("\u06e3\u06df\u06e5");
                    continue;
                }
                key = "\u06e4\u06e4\u06e1";
            }
            __state = ContextHelper.nextState(key);
        }
    }

    /**
     * Calls ListUtils.setLightStatusBars with window cast to Window and the given flag in 1754415;
     * onCreate passes false. It also parses a looked-up string as a long in 56477 and prints it in
     * 1755498. parsed stays 0 if the print runs first, and non-numeric text makes Long.parseLong
     * throw NumberFormatException.
     */
    public static void setWindowFlag(Object window, boolean enabled) {
        int __state = ContextHelper.nextState("\u06df\u06e0\u06e0");
        long parsed = 0L;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 1746786:
                    if (ServiceHelperUtil.signA() >= 0) {
                        key = "\u06e5\u06e2";
                        __state = PreferenceHelperUtil.nextState(key);
                        continue;
                    }
                    // falls through
                case 56387:
                    // Reached directly or by falling through from 1746786 when signA() is
                    // negative. A non-negative signD() writes 69 into valueE.
                    if (ContextHelper.signD() < 0) {
                        nextKey = "\u06e8\u06e8\u06e6";
                        break;
                    }
                    PrefsHelper.valueE = 69;
                    key = "\u06e8\u06e2\u06e5";
                    __state = PreferenceHelperUtil.nextState(key);
                    continue;
                case 56477:
                    // The parsed number is only printed later. Nothing else in this method reads
                    // it.
                    parsed = Long.parseLong(ContextHelper.lookupString("5zYpHQz8CY8G5EydVPhsF2"));
                    // A nested remainder forms the divisor: flagA % -7160 has the sign of flagA,
                    // and the outer remainder has the sign of valueB.
                    if (PreferenceHelperUtil.valueB % (ServiceHelperUtil.flagA % -7160) <= 0) {
                        __state = PreferenceHelperUtil.nextState("\u06e2\u06e5");
                        continue;
                    }
                    __state = ContextHelper.nextState("\u06e8\u06e4\u06e6");
                    continue;
                case 1746719:
                    if (ServiceHelperUtil.signA() <= 0) {
                        if (PrefsHelper.signE() >= 0) {
                            ServiceHelperUtil.flagA = 33;
                            __state = SettingsHexUtils.nextState("\u06e3\u06e0\u06e1");
                            continue;
                        }
                        __state = PreferenceHelperUtil.valueB % SettingsHexUtils.valueC + 1754268;
                        continue;
                    }
                    // falls through
                case 1750564:
                    // The product's sign is decided by valueE and by valueD % -533, which keeps
                    // the sign of valueD.
                    if (PrefsHelper.valueE * (ContextHelper.valueD % -533) <= 0) {
                        PreferenceHelperUtil.valueB = 28;
                        __state = ServiceHelperUtil.nextState("\u06e2\u06e3\u06e1");
                        continue;
                    }
                    // + binds before ^, so this is (valueC + valueB) XOR 0x1ab417.
                    __state = SettingsHexUtils.valueC + PreferenceHelperUtil.valueB ^ 0x1ab417;
                    continue;
                case 1747837:
                case 1755523:
                    // The remainder of flagA by (valueE % 9099) decides the branch, and passing
                    // writes 88 into valueC.
                    if (ServiceHelperUtil.flagA % (PrefsHelper.valueE % 9099) >= 0) {
                        SettingsHexUtils.valueC = 88;
                        __state = SettingsHexUtils.nextState("\u06e6\u06e0\u06e5");
                        continue;
                    }
                    __state = PrefsHelper.valueE + ServiceHelperUtil.flagA + 1746632;
                    continue;
                case 1750594:
                    // The OR of flagA and valueB plus 1755654 is the next state.
                    __state = (ServiceHelperUtil.flagA | PreferenceHelperUtil.valueB) + 1755654;
                    continue;
                case 1754415:
                    // This call is where the real work of this method happens. Every other case
                    // only routes the loop or handles the parsed value.
                    com.gardavel.music.ui.utils.ListUtils.setLightStatusBars((Window) window, enabled);
                    nextKey = "\u06df\u06e2\u06e5";
                    break;
                case 1755498:
                    System.out.println(parsed);
                    // Integer division: flagA smaller in size than valueB gives 0, and the target
                    // 1755623 is one above the return case.
                    __state = ServiceHelperUtil.flagA / PreferenceHelperUtil.valueB + 1755623;
                    continue;
                case 1755525:
                    // The key is chosen by the sign of signE(). One choice restarts from the
                    // method's first key.
                    nextKey = PrefsHelper.signE() >= 0 ? "\u06e3\u06e2\u06e7" : "\u06df\u06e0\u06e0";
                    break;
                case 1755622:
                    return;
                default:
                    continue;
            }
            __state = SettingsHexUtils.nextState(nextKey);
        }
    }

    /**
     * Returns ListUtils.stateFor(initial) as a MutableState. The constructor calls it with a table
     * slice and with null. result gets the state only in 1747653, and 1752701 clears it. Plain
     * breaks from 1747685 and 1755436 use the computed tail after the switch.
     */
    public static MutableState themeStateOf(Object initial) {
        int __state = ContextHelper.nextState("\u06e8\u06e2\u06e6");
        MutableState state = null;
        MutableState result = null;
        while (true) {
            String key;
            switch (__state) {
                case 1747653:
                    // flagA OR flagA is flagA, so the target is flagA + 1749995 as result takes
                    // the state.
                    __state = (ServiceHelperUtil.flagA | ServiceHelperUtil.flagA) + 1749995;
                    result = state;
                    continue;
                case 1747685:
                    break;
                case 1748642:
                case 1748676:
                    if (ContextHelper.signD() >= 0) {
                        ServiceHelperUtil.flagA = 27;
                        __state = ContextHelper.nextState("\u06e7\u06e0\u06e7");
                        continue;
                    }
                    // + binds before ^, so this is (valueC + flagA) XOR 0xffe54d3e.
                    __state = SettingsHexUtils.valueC + ServiceHelperUtil.flagA ^ 0xffe54d3e;
                    continue;
                case 1749604:
                    return result;
                case 1752701:
                    // % binds before ^, so this is (valueC % valueD) XOR 0x1ac168, computed while
                    // result is cleared.
                    __state = SettingsHexUtils.valueC % ContextHelper.valueD ^ 0x1ac168;
                    result = null;
                    continue;
                case 1753481:
                    // Without overflow, valueC times itself times 5207 is positive unless valueC
                    // is 0. For example, valueC 16 gives 16 * 83312 = 1332992, so the else branch
                    // runs.
                    if (SettingsHexUtils.valueC * (SettingsHexUtils.valueC * 5207) <= 0) {
                        PreferenceHelperUtil.signB();
                        __state = PreferenceHelperUtil.nextState("\u06e8\u06e8\u06e2");
                        continue;
                    }
                    key = "\u06e1\u06e0\u06e1";
                    __state = ServiceHelperUtil.nextState(key);
                    continue;
                case 1754500:
                    // The initial value is handed to stateFor without a cast, so the constructor's
                    // null initial is passed through as null.
                    state = com.gardavel.music.ui.utils.ListUtils.stateFor(initial);
                    if (PreferenceHelperUtil.signB() <= 0) {
                        SettingsHexUtils.signC();
                        __state = SettingsHexUtils.nextState("\u06e0\u06e0\u06e5");
                        continue;
                    }
                    key = "\u06e0\u06df\u06e4";
                    __state = ServiceHelperUtil.nextState(key);
                    continue;
                case 1755436:
                    // Only a non-positive signC() enters the nested test. Otherwise the break
                    // reaches the computed tail.
                    if (SettingsHexUtils.signC() <= 0) {
                        if (ContextHelper.signD() >= 0) {
                            PrefsHelper.signE();
                            __state = ServiceHelperUtil.nextState("\u06e8\u06e2\u06e6");
                            continue;
                        }
                        key = "\u06e7\u06e3\u06e0";
                        __state = ServiceHelperUtil.nextState(key);
                        continue;
                    }
                    break;
                case 1755523:
                    if (ContextHelper.valueD <= 0) {
                        // flagA becomes 12 before the lookup when valueD is zero or below.
                        ServiceHelperUtil.flagA = 12;
                        key = "\u06e8\u06e5\u06e6";
                        __state = ServiceHelperUtil.nextState(key);
                        continue;
                    }
                    // - binds before ^, so this is (valueE - valueD) XOR 0xffe537c3.
                    __state = PrefsHelper.valueE - ContextHelper.valueD ^ 0xffe537c3;
                    continue;
                case 1755618:
                    // flagA times valueB plus 1898153.
                    __state = ServiceHelperUtil.flagA * PreferenceHelperUtil.valueB + 1898153;
                    continue;
                default:
                    continue;
            }
            // / binds before -, so the test is valueE - (valueC / 6939). The else target is (2 *
            // flagA) XOR 0xffe53510.
            __state = PrefsHelper.valueE - SettingsHexUtils.valueC / 6939 <= 0
                    ? SettingsHexUtils.nextState("\u06e5\u06df\u06e0")
                    : ServiceHelperUtil.flagA + ServiceHelperUtil.flagA ^ 0xffe53510;
        }
    }

    /**
     * Casts owner to LifecycleOwner and passes it to LifecycleOwnerKt.getLifecycleScope; any
     * other type throws ClassCastException.
     */
    public static androidx.lifecycle.LifecycleCoroutineScope lifecycleScopeOf(Object owner) {
        int __state = ServiceHelperUtil.nextState("\u06df\u06e8\u06e2");
        androidx.lifecycle.LifecycleCoroutineScope scope = null;
        androidx.lifecycle.LifecycleCoroutineScope result = null;
        while (true) {
            String key;
            route: {
                switch (__state) {
                    case 1746782:
                    case 1747775:
                        // + binds before |, so the test is valueD | (valueE + 8756). The ternary
                        // picks a lookup or a computed XOR target.
                        __state = (ContextHelper.valueD | PrefsHelper.valueE + 8756) <= 0
                                ? PreferenceHelperUtil.nextState("\u06e2\u06e3\u06e1")
                                : PrefsHelper.valueE + PreferenceHelperUtil.valueB ^ 0x1aca33;
                        continue;
                    case 1746911:
                        if (ContextHelper.signD() >= 0) {
                            ContextHelper.valueD = 51;
                            __state = ServiceHelperUtil.nextState("\u06e5\u06e8\u06e6");
                            // Both branches put the scope in result; this one also writes 51 into
                            // valueD.
                            result = scope;
                            continue;
                        }
                        __state = (ServiceHelperUtil.flagA | ContextHelper.valueD) + 1755691;
                        result = scope;
                        continue;
                    case 1746969:
                        if (ContextHelper.signD() <= 0) {
                            // / binds before ^, so this is flagA ^ (valueB / 5180). Passing writes
                            // 52 into flagA.
                            if ((ServiceHelperUtil.flagA ^ PreferenceHelperUtil.valueB / 5180) >= 0) {
                                ServiceHelperUtil.flagA = 52;
                                __state = PrefsHelper.nextState("\u06e2\u06e6\u06e8");
                                continue;
                            }
                            key = "\u06e5\u06df\u06e8";
                            break route;
                        }
                        break;
                    case 1748893:
                        // The product of valueC and valueB % -9535 decides the branch, and passing
                        // writes 95 into valueD.
                        if (SettingsHexUtils.valueC * (PreferenceHelperUtil.valueB % -9535) <= 0) {
                            ContextHelper.valueD = 95;
                            __state = ContextHelper.nextState("\u06e1\u06e8\u06e4");
                            continue;
                        }
                        __state = (PrefsHelper.valueE | ContextHelper.valueD) ^ 0x1aa46d;
                        continue;
                    case 1749796:
                        // result is cleared while the target is set to valueB * valueC + 1665193.
                        __state = PreferenceHelperUtil.valueB * SettingsHexUtils.valueC + 1665193;
                        result = null;
                        continue;
                    case 1750812:
                        break;
                    case 1752462:
                        // The LifecycleOwner cast happens here. The scope itself comes from the
                        // AndroidX extension.
                        scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) owner);
                        // % binds before -, so this is valueB - (valueD % -3530). Passing writes
                        // 79 into valueC.
                        if (PreferenceHelperUtil.valueB - ContextHelper.valueD % -3530 >= 0) {
                            SettingsHexUtils.valueC = 79;
                            __state = SettingsHexUtils.nextState("\u06e5\u06df\u06e8");
                            continue;
                        }
                        // / binds before ^, so this is 0x1aa7df XOR (valueB / valueE).
                        __state = 0x1aa7df ^ PreferenceHelperUtil.valueB / PrefsHelper.valueE;
                        continue;
                    case 1752739:
                        // A non-positive valueE takes one lookup. Otherwise the method restarts
                        // from its first key through ContextHelper.
                        __state = PrefsHelper.valueE <= 0 ? SettingsHexUtils.nextState("\u06e0\u06e5\u06e6")
                                : ContextHelper.nextState("\u06df\u06e8\u06e2");
                        continue;
                    case 1754377:
                        __state = PrefsHelper.nextState("\u06e2\u06e6\u06e8");
                        continue;
                    case 1755558:
                        return result;
                    default:
                        continue;
                }
                // Plain breaks reach this point: a positive valueC computes a target, otherwise
                // the fixed key goes through ServiceHelperUtil.
                if (SettingsHexUtils.valueC > 0) {
                    __state = (ServiceHelperUtil.flagA ^ SettingsHexUtils.valueC) + 1754737;
                    continue;
                }
                key = "\u06e7\u06e6";
            }
            __state = ServiceHelperUtil.nextState(key);
        }
    }

    /**
     * Calls registerForActivityResult on activity with contract and callback. callback must cast to
     * ActivityResultCallback and contract to ActivityResultContract. The constructor passes a
     * ResultCallback and a contract, so those casts must hold or construction throws.
     */
    public static void launchCallback(Object activity, Object callback, Object contract) {
        int __state = PreferenceHelperUtil.nextState("\u06e4\u06e7\u06e6");
        while (true) {
            String key;
            switch (__state) {
                case 56573:
                    {
                        ((ComponentActivity) activity).registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) contract, (androidx.activity.result.ActivityResultCallback) callback);
                        String branchKey;
                        // The registration has already happened before this test; valueE only
                        // chooses which key comes next.
                        if (PrefsHelper.valueE <= 0) {
                            PrefsHelper.signE();
                            branchKey = "\u06e2\u06e1\u06e5";
                        } else {
                            branchKey = "\u06e2\u06e1\u06e3";
                        }
                        __state = ServiceHelperUtil.nextState(branchKey);
                        continue;
                    }
                case 1749636:
                    return;
                case 1749638:
                case 1754475:
                    // % binds before |, so the test is valueB | (valueC % 6324). A positive result
                    // computes valueD * valueE + 1303826.
                    __state = (PreferenceHelperUtil.valueB | SettingsHexUtils.valueC % 6324) <= 0
                            ? PreferenceHelperUtil.nextState("\u06e4\u06e4\u06e4")
                            : ContextHelper.valueD * PrefsHelper.valueE + 1303826;
                    continue;
                case 1751747:
                    // Nested sign checks: both non-positive write 79 into valueD, and a positive
                    // signD() falls through to 1752648.
                    if (ContextHelper.signD() <= 0) {
                        if (PreferenceHelperUtil.signB() <= 0) {
                            ContextHelper.valueD = 79;
                            __state = SettingsHexUtils.nextState("\u06e2\u06e1\u06e3");
                            continue;
                        }
                        // Sum of valueB, valueE and 55656, a target in the low range used by
                        // 56573.
                        __state = PreferenceHelperUtil.valueB + PrefsHelper.valueE + 55656;
                        continue;
                    }
                    // falls through
                case 1752648:
                    // A non-negative signA() writes 31 into valueD before the key is looked up.
                    if (ServiceHelperUtil.signA() < 0) {
                        __state = (PrefsHelper.valueE ^ ContextHelper.valueD) + 1753202;
                        continue;
                    }
                    ContextHelper.valueD = 31;
                    key = "\u06e3\u06e4\u06e8";
                    break;
                case 1753477:
                    key = "\u06e2\u06e1\u06e5";
                    break;
                case 1754440:
                    // The XOR of flagA, valueB and 0xffe545ce is the next state.
                    __state = ServiceHelperUtil.flagA ^ PreferenceHelperUtil.valueB ^ 0xffe545ce;
                    continue;
                default:
                    continue;
            }
            __state = ContextHelper.nextState(key);
        }
    }

    /**
     * Returns Timber.Forest, Timber's companion. The result is null if the return comes before
     * 1753700.
     */
    public static Timber.Forest createLogger() {
        int __state = ServiceHelperUtil.nextState("\u06e2\u06e8\u06df");
        Timber.Forest logger = null;
        Timber.Forest result = null;
        while (true) {
            String key;
            String nextKey;
            String jumpKey;
            switch (__state) {
                case 56292:
                case 1754406:
                    // The test is flagA - (valueB | 0xfffffc6b). The OR sets the high bits, so the
                    // subtrahend is always negative.
                    __state = ServiceHelperUtil.flagA - (PreferenceHelperUtil.valueB | 0xfffffc6b) <= 0
                            ? ServiceHelperUtil.nextState("\u06e3\u06e6\u06e8")
                            : (PrefsHelper.valueE | PreferenceHelperUtil.valueB) ^ 0x1ab034;
                    continue;
                case 1748857:
                    // * binds before |, so this is valueD | (flagA * 9380). Passing writes 57 into
                    // valueD.
                    if ((ContextHelper.valueD | ServiceHelperUtil.flagA * 9380) >= 0) {
                        ContextHelper.valueD = 57;
                        __state = SettingsHexUtils.nextState("\u06e3\u06e0\u06e0");
                        continue;
                    }
                    key = "\u06e7\u06e0\u06df";
                    break;
                case 1749728:
                    if (ContextHelper.valueD <= 0) {
                        PrefsHelper.valueE = 13;
                        jumpKey = "\u06e3\u06e5\u06e3";
                        __state = PrefsHelper.nextState(jumpKey);
                        continue;
                    }
                    // Integer division: valueC smaller in size than valueD gives 0, so the target
                    // is 1749849, the case just below.
                    __state = SettingsHexUtils.valueC / ContextHelper.valueD + 1749849;
                    continue;
                case 1749825:
                    return result;
                case 1749849:
                    if (PrefsHelper.signE() < 0) {
                        nextKey = "\u06e6\u06e8\u06e6";
                        __state = SettingsHexUtils.nextState(nextKey);
                        continue;
                    }
                    // A non-positive signB() takes a lookup. Otherwise the target is valueB -
                    // valueD + 1755878. 1754598 uses the same expression.
                    __state = PreferenceHelperUtil.signB() <= 0 ? ServiceHelperUtil.nextState("\u06e4\u06e0\u06e6")
                            : PreferenceHelperUtil.valueB - ContextHelper.valueD + 1755878;
                    continue;
                case 1750563:
                    if (SettingsHexUtils.signC() >= 0) {
                        ContextHelper.signD();
                        // Both branches put the logger in result; the first also calls signD()
                        // before its lookup.
                        result = logger;
                        nextKey = "\u06e7\u06e3\u06e1";
                        __state = SettingsHexUtils.nextState(nextKey);
                        continue;
                    }
                    jumpKey = "\u06e2\u06e7\u06e6";
                    result = logger;
                    __state = PrefsHelper.nextState(jumpKey);
                    continue;
                case 1753700:
                    // The logger is Timber's Forest companion object, read directly, with no tree
                    // set up here.
                    logger = Timber.Forest;
                    // OR with 0x1234 keeps those bits set, so the divisor is never zero. The
                    // quotient's sign then picks a lookup or a computed target.
                    __state = PrefsHelper.valueE / (ServiceHelperUtil.flagA | 0x1234) >= 0
                            ? SettingsHexUtils.nextState("\u06e2\u06e7\u06e6")
                            : (ContextHelper.valueD ^ SettingsHexUtils.valueC) + 1749584;
                    continue;
                case 1754501:
                    if (PrefsHelper.signE() >= 0) {
                        // Both branches clear result. The first also writes 94 into valueB before
                        // the break.
                        PreferenceHelperUtil.valueB = 94;
                        key = "\u06e2\u06e4\u06e2";
                        result = null;
                        break;
                    }
                    __state = 0x1aaeec ^ (SettingsHexUtils.valueC ^ PreferenceHelperUtil.valueB);
                    result = null;
                    continue;
                case 1754598:
                    __state = PreferenceHelperUtil.signB() <= 0 ? ServiceHelperUtil.nextState("\u06e4\u06e0\u06e6")
                            : PreferenceHelperUtil.valueB - ContextHelper.valueD + 1755878;
                    continue;
                case 1755432:
                    nextKey = "\u06e7\u06e3\u06e1";
                    __state = SettingsHexUtils.nextState(nextKey);
                    continue;
                default:
                    continue;
            }
            __state = ServiceHelperUtil.nextState(key);
        }
    }

    /**
     * Returns AppKeys.keyC. 1752639 loads the key and 1751492 copies it into result on both of its
     * branches. 1754631 clears result on both of its branches, so the last of these to run decides
     * the return.
     */
    public static androidx.datastore.preferences.core.Preferences.Key preferenceKeyD() {
        int __state = ContextHelper.nextState("\u06e8\u06e4\u06e7");
        androidx.datastore.preferences.core.Preferences.Key prefKey = null;
        androidx.datastore.preferences.core.Preferences.Key result = null;
        while (true) {
            String key;
            String nextKey;
            switch (__state) {
                case 1746783:
                    __state = SettingsHexUtils.valueC * ContextHelper.valueD + 1568657;
                    continue;
                case 1747682:
                    // The divisor is valueB - 3882, so valueB of 3882 would make it zero.
                    // Otherwise the remainder's sign follows valueC.
                    nextKey = SettingsHexUtils.valueC % (PreferenceHelperUtil.valueB - 3882) <= 0 ? "\u06e1\u06e4"
                            : "\u06e8\u06e4\u06e7";
                    break;
                case 1748742:
                    key = "\u06e7\u06e7\u06e7";
                    __state = ServiceHelperUtil.nextState(key);
                    continue;
                case 1749573:
                    return result;
                case 1751492:
                    // - binds before |, so this is valueD | (valueB - 9545). Passing writes 80
                    // into valueE.
                    if ((ContextHelper.valueD | PreferenceHelperUtil.valueB - 9545) >= 0) {
                        PrefsHelper.valueE = 80;
                        __state = ContextHelper.nextState("\u06e0\u06e0\u06e2");
                        result = prefKey;
                        continue;
                    }
                    nextKey = "\u06e2\u06df\u06e2";
                    result = prefKey;
                    break;
                case 1752639:
                    prefKey = com.gardavel.music.constants.AppKeys.keyC;
                    // The target after loading the key is valueB - flagA + 1750729.
                    __state = PreferenceHelperUtil.valueB - ServiceHelperUtil.flagA + 1750729;
                    continue;
                case 1752707:
                case 1755344:
                    // The key handed to ContextHelper depends on the sign of signB().
                    __state = ContextHelper.nextState(PreferenceHelperUtil.signB() <= 0 ? "\u06e6\u06e6\u06e3"
                            : "\u06e2\u06df\u06e2");
                    continue;
                case 1754631:
                    // % binds before ^, so this is valueC ^ (valueE % 7818). result is cleared on
                    // both branches.
                    if ((SettingsHexUtils.valueC ^ PrefsHelper.valueE % 7818) <= 0) {
                        PrefsHelper.signE();
                        __state = ContextHelper.nextState("\u06e8\u06e2\u06e4");
                        result = null;
                        continue;
                    }
                    __state = (SettingsHexUtils.valueC ^ PreferenceHelperUtil.valueB) + 1746378;
                    result = null;
                    continue;
                case 1755499:
                    if (ServiceHelperUtil.signA() <= 0) {
                        if (PreferenceHelperUtil.valueB <= 0) {
                            ContextHelper.valueD = 50;
                            key = "\u06e8\u06df\u06e7";
                            __state = ServiceHelperUtil.nextState(key);
                            continue;
                        }
                        // valueB % valueB is 0 for nonzero valueB, so the target is exactly
                        // 1752639, the case that loads keyC.
                        __state = PreferenceHelperUtil.valueB % PreferenceHelperUtil.valueB + 1752639;
                        continue;
                    }
                    // falls through
                case 1755434:
                    // valueB / valueB is 1 for nonzero valueB, so the target is 1748742, which
                    // continues through a ServiceHelperUtil lookup.
                    __state = PreferenceHelperUtil.valueB / PreferenceHelperUtil.valueB + 1748741;
                    continue;
                default:
                    continue;
            }
            __state = PrefsHelper.nextState(nextKey);
        }
    }

    /**
     * Calls setValue(value) on state cast to MutableState. value is passed without a cast, and
     * null is allowed; onDestroy writes null.
     */
    public static void writeValue(Object state, Object value) {
        int __state = PreferenceHelperUtil.nextState("\u06e3\u06e1");
        while (true) {
            switch (__state) {
                case 56414:
                    if (PrefsHelper.signE() <= 0) {
                        // Integer division truncates toward zero. For example, flagA -20 and
                        // valueB 16 give -1, so the target is 1748802, the case that writes the
                        // value.
                        __state = ServiceHelperUtil.flagA / PreferenceHelperUtil.valueB + 1748803;
                        continue;
                    }
                    break;
                case 56451:
                    return;
                case 1747841:
                case 1751624:
                    // valueC smaller in size than valueB gives a quotient of 0, so the target is
                    // 56451 and the method returns.
                    __state = SettingsHexUtils.valueC / PreferenceHelperUtil.valueB + 56451;
                    continue;
                case 1748802:
                    ((MutableState) state).setValue(value);
                    __state = ContextHelper.signD() >= 0 ? PrefsHelper.nextState("\u06e1\u06e7\u06e5")
                            : PrefsHelper.valueE ^ PrefsHelper.valueE ^ 0xdc83;
                    continue;
                case 1748863:
                    // * binds before ^, so this is (flagA * valueE) XOR 0xfffc63c7.
                    __state = ServiceHelperUtil.flagA * PrefsHelper.valueE ^ 0xfffc63c7;
                    continue;
                case 1749636:
                    // - binds before ^, so this is (valueB - valueC) XOR 0x1abadb.
                    __state = PreferenceHelperUtil.valueB - SettingsHexUtils.valueC ^ 0x1abadb;
                    continue;
                case 1753511:
                    break;
                default:
                    continue;
            }
            // Plain breaks from 56414 and 1753511 compute the next state as valueE + valueB +
            // 1748719.
            __state = PrefsHelper.valueE + PreferenceHelperUtil.valueB + 1748719;
        }
    }

    /**
     * Calls logger.d with message cast to String and args cast to Object[]. The array is passed as
     * the varargs array itself, so an empty array means no format arguments.
     */
    public static void logWith(Object logger, Object message, Object args) {
        int __state = PrefsHelper.nextState("\u06e8\u06e0\u06e3");
        while (true) {
            String key;
            route: {
                String nextKey;
                switch (__state) {
                    case 56505:
                        return;
                    case 1747718:
                        break;
                    case 1747870:
                        // - binds before ^, so this is (valueE - valueB) XOR 0x1abee9.
                        __state = PrefsHelper.valueE - PreferenceHelperUtil.valueB ^ 0x1abee9;
                        continue;
                    case 1748616:
                        ((Timber.Forest) logger).d((String) message, (Object[]) args);
                        // The log call has already happened. This test only picks the next key,
                        // and its true branch writes 66 into valueE.
                        if (ServiceHelperUtil.flagA - (SettingsHexUtils.valueC ^ 0x233c) >= 0) {
                            PrefsHelper.valueE = 66;
                            __state = PreferenceHelperUtil.nextState("\u06e0\u06e6\u06e4");
                            continue;
                        }
                        nextKey = "\u06e6\u06df";
                        __state = PrefsHelper.nextState(nextKey);
                        continue;
                    case 1752644:
                    case 1754530:
                        // + binds before ^, so this is valueD ^ (valueB + 8859).
                        if ((ContextHelper.valueD ^ PreferenceHelperUtil.valueB + 8859) <= 0) {
                            ServiceHelperUtil.signA();
                            key = "\u06e2\u06e3";
                            break route;
                        }
                        // % keeps the sign of flagA, so the target falls below 56671 when flagA is
                        // negative.
                        __state = ServiceHelperUtil.flagA % SettingsHexUtils.valueC + 56671;
                        continue;
                    case 1754507:
                        {
                            String branchKey;
                            // A non-negative signC() writes 80 into flagA. Both arms then resolve
                            // their key through SettingsHexUtils.
                            if (SettingsHexUtils.signC() >= 0) {
                                ServiceHelperUtil.flagA = 80;
                                branchKey = "\u06df\u06df\u06e6";
                            } else {
                                branchKey = "\u06e8\u06e0\u06e3";
                            }
                            __state = SettingsHexUtils.nextState(branchKey);
                            continue;
                        }
                    case 1755371:
                        // Only a negative signC() enters the nested test. Otherwise the break
                        // reaches the valueE test after the switch.
                        if (SettingsHexUtils.signC() < 0) {
                            if ((SettingsHexUtils.valueC ^ PrefsHelper.valueE - 213) <= 0) {
                                ServiceHelperUtil.signA();
                                nextKey = "\u06e0\u06e1\u06e7";
                                __state = PrefsHelper.nextState(nextKey);
                                continue;
                            }
                            __state = ServiceHelperUtil.nextState("\u06e1\u06df\u06e6");
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                // For example, valueE 66, as written in 1748616: 66 / -4967 is 0, so the
                // difference is 66, the test fails and the fixed key is used.
                if (PrefsHelper.valueE - PrefsHelper.valueE / -4967 <= 0) {
                    ServiceHelperUtil.signA();
                    __state = ContextHelper.nextState("\u06e7\u06e5\u06df");
                    continue;
                }
                key = "\u06e0\u06e6\u06e4";
            }
            __state = SettingsHexUtils.nextState(key);
        }
    }

    /**
     * Reads the controller from ContextHelper.controllerStateOf(this) through readValue and casts
     * it. A null state value passes the cast and comes back as null, which onDestroy checks for
     * before reading the status flow.
     */
    public final com.gardavel.music.playback.PlaybackController getPlaybackHolder() {
        return (com.gardavel.music.playback.PlaybackController) readValue(ContextHelper.controllerStateOf(this));
    }

    /**
     * Calls super.onCreate, passes false to setWindowFlag for this activity's window, and launches
     * StartupTask in the lifecycle scope. It builds a log line from table slices and two stored
     * preferences, logs it through Timber, and hands a composable wrapping ThemeTask to
     * launchCompose. Locals carry values between cases, so a case that reads builder, logger or
     * content before its creating case passes null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Each local is filled by one case and read by another: flag by 1750629, logger by
        // 1754474, builder by 1755462, number by 1755374, content by 56451 and storedValue by
        // 1754532.
        boolean flag = false;
        Timber.Forest logger = null;
        StringBuilder builder = null;
        Double number = null;
        int __state = PrefsHelper.nextState("\u06e2\u06e8\u06e8");
        ThemeTask content = null;
        String storedValue = null;
        while (true) {
            String key;
            String nextKey;
            String jumpKey;
            String stepKey;
            switch (__state) {
                case 56382:
                    {
                        // The empty Object array means no format arguments; the text built so far
                        // is passed as the message.
                        logWith(logger, PrefsHelper.stringOf(builder), new Object[0]);
                        String branchKey;
                        // % binds before ^, so this is valueC ^ (valueE % 7720). Passing writes 60
                        // into flagA.
                        if ((SettingsHexUtils.valueC ^ PrefsHelper.valueE % 7720) <= 0) {
                            ServiceHelperUtil.flagA = 60;
                            branchKey = "\u06df\u06df\u06e1";
                        } else {
                            branchKey = "\u06e2\u06e5\u06e8";
                        }
                        __state = ServiceHelperUtil.nextState(branchKey);
                        continue;
                    }
                case 56451:
                    // ThemeTask gets this activity and 1. It becomes the body of the composable
                    // built in 1755623, so this case must run before that one for content to be
                    // non-null.
                    content = new ThemeTask(this, 1);
                    if (ContextHelper.signD() >= 0) {
                        ContextHelper.signD();
                        __state = PrefsHelper.nextState("\u06e8\u06e8");
                        continue;
                    }
                    // Integer division: valueD smaller in size than flagA gives 0, and the target
                    // is 1755625.
                    __state = ContextHelper.valueD / ServiceHelperUtil.flagA + 1755625;
                    continue;
                case 56576:
                    {
                        // Appends the table slice that starts at offset 60, with valueD XOR 0x335
                        // as the third argument, read at this moment.
                        PreferenceHelperUtil.append(builder,
                                PrefsHelper.sliceForOf_short(decodeTable(), 60, ContextHelper.valueD ^ 0x335,
                                2137));
                        nextKey = "\u06e2\u06e3\u06e6";
                        break;
                    }
                case 1746689:
                    // Sum of valueD, valueB and 1748668.
                    __state = ContextHelper.valueD + PreferenceHelperUtil.valueB + 1748668;
                    continue;
                case 1746850:
                    // println of a Double that is still null prints null; number is set only in
                    // 1755374.
                    System.out.println(number);
                    key = "\u06e7\u06e4\u06df";
                    __state = ServiceHelperUtil.nextState(key);
                    continue;
                case 1748613:
                    {
                        // Appends the boolean read from the keyB preference, which is false until
                        // 1750629 runs.
                        ContextHelper.append(builder, flag);
                        // The product is zero whenever valueD is below 2540 in size, because the
                        // division then gives 0. That case takes the jump key.
                        if (PreferenceHelperUtil.valueB * (ContextHelper.valueD / 2540) != 0) {
                            nextKey = "\u06e3\u06e2\u06e4";
                            break;
                        }
                        jumpKey = "\u06e8\u06e8";
                        __state = ServiceHelperUtil.nextState(jumpKey);
                        continue;
                    }
                case 1749701:
                    {
                        // Appends the keyA preference read in 1754532, or null if that case has
                        // not run yet.
                        PreferenceHelperUtil.append(builder, storedValue);
                        if ((PrefsHelper.valueE | SettingsHexUtils.valueC - 5547) >= 0) {
                            SettingsHexUtils.valueC = 16;
                            __state = ServiceHelperUtil.nextState("\u06e2\u06e3\u06e6");
                            continue;
                        }
                        // Sum of flagA, valueC and 56548.
                        __state = ServiceHelperUtil.flagA + SettingsHexUtils.valueC + 56548;
                        continue;
                    }
                case 1749765:
                    {
                        // lifecycleScope is cancelled when this activity's lifecycle is destroyed,
                        // so StartupTask cannot outlive the activity. The last argument, valueC
                        // XOR 0xe2, is accepted by launchCoroutine but not used.
                        launchCoroutine(lifecycleScopeOf(this), null, 0, new StartupTask(this, null), SettingsHexUtils.valueC ^ 0xe2);
                        stepKey = "\u06e4\u06e7";
                        __state = ServiceHelperUtil.nextState(stepKey);
                        continue;
                    }
                case 1749858:
                    // Android throws SuperNotCalledException if super.onCreate is skipped. Every
                    // state path through this method therefore has to reach this case.
                    super.onCreate(savedInstanceState);
                    // - binds before |, so this is valueD | (valueC - 9212). Passing writes 16
                    // into valueC.
                    if ((ContextHelper.valueD | SettingsHexUtils.valueC - 9212) >= 0) {
                        SettingsHexUtils.valueC = 16;
                        __state = ServiceHelperUtil.nextState("\u06e4\u06e4\u06e7");
                        continue;
                    }
                    __state = SettingsHexUtils.valueC - ContextHelper.valueD + 1751195;
                    continue;
                case 1750602:
                    // ContextHelper.asWindow supplies this activity's window, and setWindowFlag
                    // casts it to Window.
                    setWindowFlag(ContextHelper.asWindow(this), false);
                    if (SettingsHexUtils.signC() >= 0) {
                        SettingsHexUtils.signC();
                        __state = ContextHelper.nextState("\u06e8\u06e3\u06e1");
                        continue;
                    }
                    nextKey = "\u06e3\u06e2\u06e4";
                    break;
                case 1750629:
                    // The stored keyB value, or defaultBoolean() when absent, must be a Boolean or
                    // this cast throws ClassCastException.
                    flag = PreferenceHelperUtil.toBool((Boolean) readPreference(dataStoreFrom(this), preferenceKeyB(),
                            PreferenceHelperUtil.defaultBoolean()));
                    if (ServiceHelperUtil.flagA >= 0) {
                        SettingsHexUtils.valueC = 57;
                        __state = PrefsHelper.nextState("\u06e2\u06e0");
                        continue;
                    }
                    stepKey = "\u06e7\u06e4\u06e1";
                    __state = ServiceHelperUtil.nextState(stepKey);
                    continue;
                case 1755461:
                    if (PreferenceHelperUtil.signB() <= 0) {
                        // / binds before ^, so this is valueB ^ (valueC / -5927). The ternary
                        // picks a lookup or a computed XOR target.
                        __state = (PreferenceHelperUtil.valueB ^ SettingsHexUtils.valueC / -5927) <= 0
                                ? SettingsHexUtils.nextState("\u06e7\u06e4\u06df")
                                : SettingsHexUtils.valueC * PreferenceHelperUtil.valueB ^ 0x1b8e1a;
                        continue;
                    }
                    // falls through
                case 1751655:
                    // Reached directly or by falling through from 1755461 when signB() is
                    // positive. A non-negative flagA writes 60 into valueE.
                    if (ServiceHelperUtil.flagA >= 0) {
                        PrefsHelper.valueE = 60;
                        key = "\u06e8\u06e5\u06e2";
                        __state = ServiceHelperUtil.nextState(key);
                        continue;
                    }
                    __state = ServiceHelperUtil.flagA * PrefsHelper.valueE + 1967625;
                    continue;
                case 1754474:
                    // logger must be set here before 56382 logs with it.
                    logger = createLogger();
                    // The divisor is valueD times -8123, which is zero when valueD is 0.
                    if (PrefsHelper.valueE % (ContextHelper.valueD * -8123) <= 0) {
                        SettingsHexUtils.signC();
                        stepKey = "\u06e2\u06e5\u06e8";
                        __state = ServiceHelperUtil.nextState(stepKey);
                        continue;
                    }
                    stepKey = "\u06e8\u06e3\u06e1";
                    __state = ServiceHelperUtil.nextState(stepKey);
                    continue;
                case 1754530:
                    return;
                case 1754532:
                    // The keyA default is the table slice from offset 5. The stored value must be
                    // a String or this cast throws ClassCastException.
                    storedValue = (String) readPreference(dataStoreFrom(this), preferenceKey(),
                            ServiceHelperUtil.sliceForOf_short(decodeTable(), 5, ContextHelper.valueD ^ 0x32c, 2563));
                    if (PrefsHelper.valueE <= 0) {
                        PrefsHelper.valueE = 47;
                        __state = PreferenceHelperUtil.nextState("\u06e8\u06e0\u06e6");
                        continue;
                    }
                    // % binds before ^, so this is (valueE % valueC) XOR 0x1ac535.
                    __state = PrefsHelper.valueE % SettingsHexUtils.valueC ^ 0x1ac535;
                    continue;
                case 1755374:
                    // Double.valueOf throws NumberFormatException if the looked-up text is not a
                    // number, and NullPointerException if it is null.
                    number = Double.valueOf(PreferenceHelperUtil.lookupString("1AGWJ"));
                    if (PreferenceHelperUtil.signB() <= 0) {
                        ServiceHelperUtil.signA();
                        jumpKey = "\u06e4\u06e7";
                        __state = ServiceHelperUtil.nextState(jumpKey);
                        continue;
                    }
                    // valueD XOR valueD is 0, and 0 XOR 0x1aa7a2 is 1746850, so the else arm
                    // always goes to the case that prints number.
                    __state = ContextHelper.valueD ^ ContextHelper.valueD ^ 0x1aa7a2;
                    continue;
                case 1755462:
                    // The builder starts from the table slice at offset 35; later cases append to
                    // this same instance.
                    builder = new StringBuilder(PrefsHelper.sliceForOf_short(decodeTable(), 35,
                            ContextHelper.valueD ^ 0x32b, 858));
                    stepKey = "\u06e1\u06df\u06e3";
                    __state = ServiceHelperUtil.nextState(stepKey);
                    continue;
                case 1755623:
                    launchCompose(this,
                            new androidx.compose.runtime.internal.ComposableLambdaImpl(0x4f2456b4 ^ PrefsHelper.valueE, true, content));
                    __state = (ContextHelper.valueD ^ PrefsHelper.valueE) + 1755186;
                    continue;
                default:
                    continue;
            }
            // Plain breaks from 56576, 1748613 and 1750602 resolve nextKey through
            // SettingsHexUtils.
            __state = SettingsHexUtils.nextState(nextKey);
        }
    }

    /**
     * Calls super.onDestroy, reads the keyC preference with fallbackBoolean(), and fetches the
     * controller and its status flow. Depending on those values and on isFinishing, it stops the
     * music service, unbinds the connection and writes null into the controller state. Each
     * failing check goes to valueB * valueD + 1443544, so all negative outcomes share one target.
     */
    @Override
    public final void onDestroy() {
        int __state = PrefsHelper.nextState("\u06e5\u06e2\u06e8");
        kotlinx.coroutines.flow.StateFlow statusFlow = null;
        com.gardavel.music.playback.PlaybackController controller = null;
        while (true) {
            switch (__state) {
                case 56476:
                    // A plain break follows, so the controller is stored and the next state comes
                    // from the shared tail lookup.
                    controller = playbackControllerOf(this);
                    break;
                case 1747840:
                    return;
                case 1748642:
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                case 1748772:
                    // The keyC value, or fallbackBoolean() when absent, must be a Boolean or the
                    // cast throws ClassCastException.
                    if (PreferenceHelperUtil.toBool((Boolean) readPreference(dataStoreFrom(this), preferenceKeyD(),
                            PreferenceHelperUtil.fallbackBoolean()))) {
                        // Only reached when the preference is true. The product decides between a
                        // lookup, which also writes 65 into valueE, and a computed target.
                        if (PrefsHelper.valueE * (ServiceHelperUtil.flagA % 1684) >= 0) {
                            PrefsHelper.valueE = 65;
                            __state = ServiceHelperUtil.nextState("\u06e0\u06e5\u06e5");
                            continue;
                        }
                        __state = (PreferenceHelperUtil.valueB ^ SettingsHexUtils.valueC) + 56071;
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                case 1748799:
                    if (PrefsHelper.signE() >= 0) {
                        ServiceHelperUtil.signA();
                        __state = ContextHelper.nextState("\u06e0\u06e7\u06e0");
                        continue;
                    }
                    __state = SettingsHexUtils.valueC % SettingsHexUtils.valueC ^ 0x1abdeb;
                    continue;
                case 1748801:
                    // playbackFlow throws on a null controller, so the controller != null check in
                    // 1751681 has to come before this case on any path.
                    statusFlow = playbackFlow(controller);
                    if (PreferenceHelperUtil.valueB <= 0) {
                        __state = ContextHelper.nextState("\u06e1\u06e5\u06e5");
                        continue;
                    }
                    __state = 1752627 + (PrefsHelper.valueE | PreferenceHelperUtil.valueB);
                    continue;
                case 1749789:
                    {
                        // The Intent names MusicService explicitly, and PrefsHelper.stopService
                        // receives it together with this activity.
                        PrefsHelper.stopService(this, new Intent(this, MusicService.class));
                        __state = (ServiceHelperUtil.flagA | ContextHelper.valueD) + 1751632;
                        continue;
                    }
                case 1751499:
                    // Unbinds the same connection object that onStart binds, taken again from
                    // ServiceHelperUtil.connectionOf(this).
                    ContextHelper.unbindFrom(this, ServiceHelperUtil.connectionOf(this));
                    // valueE XOR valueE is 0, so the next state is always 1754477, which writes
                    // null into the controller state.
                    __state = (PrefsHelper.valueE ^ PrefsHelper.valueE) + 1754477;
                    continue;
                case 1751681:
                    if (controller != null) {
                        if (ContextHelper.valueD * (ContextHelper.valueD - 5118) >= 0) {
                            __state = ServiceHelperUtil.nextState("\u06e8\u06e2\u06df");
                            continue;
                        }
                        __state = ContextHelper.nextState("\u06e1\u06e5\u06e5");
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                case 1752555:
                    // A true test calls signC() and breaks to the shared tail. Otherwise the
                    // method continues through a PrefsHelper lookup.
                    super.onDestroy();
                    if (PreferenceHelperUtil.valueB % (SettingsHexUtils.valueC + 4099) <= 0) {
                        SettingsHexUtils.signC();
                        break;
                    }
                    __state = PrefsHelper.nextState("\u06e1\u06e4\u06e7");
                    continue;
                case 1753512:
                    // A null flow sends the state to the shared failure target, so 1755587 only
                    // reads a flow that is non-null.
                    if (statusFlow != null) {
                        if (ContextHelper.signD() >= 0) {
                            ServiceHelperUtil.flagA = 1;
                            __state = PrefsHelper.nextState("\u06e1\u06e4\u06e7");
                            continue;
                        }
                        __state = ContextHelper.valueD / PrefsHelper.valueE + 1755586;
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                case 1754477:
                    // After this write, readers of the same controller state, such as
                    // getPlaybackHolder, see null.
                    writeValue(ContextHelper.controllerStateOf(this), null);
                    // valueB smaller in size than valueD gives a quotient of 0, so the target is
                    // 1747840 and the method returns.
                    __state = PreferenceHelperUtil.valueB / ContextHelper.valueD + 1747840;
                    continue;
                case 1755429:
                    // The isFinishing result decides between continuing teardown and the shared
                    // failure target.
                    if (ServiceHelperUtil.isFinishing(this)) {
                        __state = PrefsHelper.valueE % ServiceHelperUtil.flagA + 1749635;
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                case 1755587:
                    // The flow's current value must be a Boolean or the cast throws
                    // ClassCastException. A true value continues teardown.
                    if (PreferenceHelperUtil.toBool((Boolean) readStateFlow((kotlinx.coroutines.flow.StateFlow) flowValueOf(statusFlow)))) {
                        if (PrefsHelper.valueE - (PreferenceHelperUtil.valueB - 5529) <= 0) {
                            __state = PrefsHelper.nextState("\u06e1\u06e0\u06e1");
                            continue;
                        }
                        __state = ServiceHelperUtil.nextState("\u06e8\u06e2\u06df");
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB * ContextHelper.valueD + 1443544;
                    continue;
                default:
                    continue;
            }
            // Plain breaks resolve one fixed key through SettingsHexUtils, so 56476 and the true
            // branch of 1752555 lead to the same state.
            __state = SettingsHexUtils.nextState("\u06e4\u06e5\u06e2");
        }
    }

    /**
     * Calls super.onStart, sets serviceClass to MusicService, starts that service, and binds it
     * with ServiceHelperUtil.connectionOf(this) and the int 1. A plain break goes to a fixed
     * PrefsHelper key after the switch.
     */
    @Override
    public final void onStart() {
        // Null until 1749849 assigns MusicService.class. The start and bind cases build their
        // Intents from whatever it holds at that moment.
        Class<MusicService> serviceClass = null;
        int __state = PreferenceHelperUtil.nextState("\u06e0\u06e1\u06e1");
        while (true) {
            switch (__state) {
                case 56385:
                    {
                        // Starts the service before or apart from binding, through
                        // ContextHelper.startServiceFrom with an explicit Intent.
                        ContextHelper.startServiceFrom(this, new Intent(this, serviceClass));
                        if (SettingsHexUtils.signC() >= 0) {
                            ServiceHelperUtil.signA();
                            break;
                        }
                        __state = ContextHelper.nextState("\u06e3\u06e5\u06e2");
                        continue;
                    }
                case 1747712:
                    // super.onStart must be called for the activity lifecycle. The branches after
                    // it only pick the next key.
                    super.onStart();
                    if (PrefsHelper.signE() >= 0) {
                        PreferenceHelperUtil.signB();
                        __state = PrefsHelper.nextState("\u06e3\u06e0\u06e8");
                        continue;
                    }
                    __state = PrefsHelper.nextState("\u06e2\u06e8\u06df");
                    continue;
                case 1749849:
                    serviceClass = MusicService.class;
                    break;
                case 1750571:
                    {
                        String branchKey;
                        // The divisor is valueB XOR 0xfffff12e. A non-negative remainder writes 31
                        // into flagA.
                        if (ServiceHelperUtil.flagA % (PreferenceHelperUtil.valueB ^ 0xfffff12e) >= 0) {
                            ServiceHelperUtil.flagA = 31;
                            branchKey = "\u06e6\u06e7\u06e6";
                        } else {
                            branchKey = "\u06e0\u06e1\u06e1";
                        }
                        __state = SettingsHexUtils.nextState(branchKey);
                        continue;
                    }
                case 1750720:
                    {
                        // Binds with the same connection object that onStop and onDestroy later
                        // unbind, so connectionOf must return a consistent object for this
                        // activity.
                        ServiceHelperUtil.bindServiceWith(this, new Intent(this, serviceClass), ServiceHelperUtil.connectionOf(this), 1);
                        if (ServiceHelperUtil.flagA % (ServiceHelperUtil.flagA ^ 0xfffff9ad) >= 0) {
                            __state = PrefsHelper.nextState("\u06e2\u06e8\u06df");
                            continue;
                        }
                        __state = SettingsHexUtils.nextState("\u06e5\u06df\u06e6");
                        continue;
                    }
                case 1752460:
                    return;
                default:
                    continue;
            }
            __state = PrefsHelper.nextState("\u06e2\u06e3");
        }
    }

    /**
     * Unbinds the connection from ServiceHelperUtil.connectionOf(this) and calls super.onStop. No
     * code follows the switch, so each case either sets __state and continues or returns.
     */
    @Override
    public final void onStop() {
        int __state = SettingsHexUtils.nextState("\u06e4\u06e2\u06e6");
        while (true) {
            switch (__state) {
                case 1746688:
                    // % binds before ^, so this is (valueE % flagA) XOR 0x1abab2.
                    __state = PrefsHelper.valueE % ServiceHelperUtil.flagA ^ 0x1abab2;
                    continue;
                case 1746813:
                    return;
                case 1751592:
                    // Unbinds the connection that onStart bound, before super.onStop is reached.
                    ContextHelper.unbindFrom(this, ServiceHelperUtil.connectionOf(this));
                    // % binds before +, so this is valueB + (valueE % -7903). A true test writes
                    // 40 into valueB.
                    if (PreferenceHelperUtil.valueB + PrefsHelper.valueE % -7903 <= 0) {
                        PreferenceHelperUtil.valueB = 40;
                        __state = ServiceHelperUtil.nextState("\u06df\u06df\u06e0");
                        continue;
                    }
                    __state = PreferenceHelperUtil.valueB + ServiceHelperUtil.flagA + 1755419;
                    continue;
                case 1755400:
                    super.onStop();
                    // flagA % flagA is 0 for nonzero flagA, so the target is 1746813 and the
                    // method returns after super.onStop.
                    __state = ServiceHelperUtil.flagA % ServiceHelperUtil.flagA + 1746813;
                    continue;
                default:
                    continue;
            }
        }
    }
}
