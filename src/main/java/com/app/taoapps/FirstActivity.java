/*
 * Runs the launch screen: it fetches a remote configuration, decrypts it, copies its sections into
 * static fields that other screens can read, and shows a banner with a countdown before
 * MainActivity opens. initActivity styles the bars and cards, shows a loading dialog and requests
 * urls[0]. makeHttpRequest passes the response body to initConfig, which unwraps and decrypts it,
 * fills the static fields and starts the countdown. A network failure or a parse failure adds one
 * to tries and offers a server-picker dialog, until MAX_TRIES failures let the app continue
 * without a configuration. When a password is stored in shared preferences, a keypad dialog must
 * match it before the countdown starts or MainActivity opens.
 */
package com.app.taoapps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.taoapps.base.BaseActivity;
import com.app.taoapps.databinding.ActivityFirstBinding;
import com.app.taoapps.databinding.DialogUnlockBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import crypto.Decryptor;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import util.AbstractResultCallback;
import util.CardStyler;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    /**
     * Decoded once, when the class loads, through stringDecrypt with the same bypass value of 2
     * that every call in this class passes.
     */
    private static final String DECRY_KEY = stringDecrypt("", 2);
    /**
     * Replaced as a whole by each successful initConfig, never merged, and kept for the life of
     * the process because it is static.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    /**
     * Each of these lists is rebuilt from one key of config by writing that value back to JSON and
     * parsing it as a list of maps. If the key is absent, Gson writes the text null and reads it
     * back as null, so the field becomes null rather than an empty list.
     */
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<String> hotTools = new ArrayList<>();
    /**
     * Falls back to 5 unless the config supplies a value, which is read at the end of initConfig.
     */
    int duration = 5;

    /**
     * A cancelled Timer cannot schedule again, and one TimerTask can be scheduled only once, so
     * this pair supports a single countdown per activity instance.
     */
    Timer timer = new Timer();

    private TimerTask timerTask = new TimerTask() {
        @SuppressLint("")
        @Override
        public void run() {
            // Runs on the Timer's own thread, so the runnable is posted to the UI thread.
            CountdownWebRunnable countdownRunnable = new CountdownWebRunnable(0, FirstActivity.this);
            runOnUiThread(countdownRunnable);
        }
    };

    /**
     * Candidate config endpoints, tried from index 0 first; showServerDialog lists them in this
     * order beside titles. The two arrays must stay the same length and no longer than MAX_TRIES,
     * because the dialog copies them into arrays of that size.
     */
    private String[] urls = {
            stringDecrypt(
                    "",
            2),
            stringDecrypt(
                    "", 
            2),
            stringDecrypt(
                    "",
            2),
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
            2)
    };

    /**
     * Labels shown in the server picker, matched to urls by index.
     */
    private String[] titles = {
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
            2),
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
                    2),
            stringDecrypt(
                    "",
                    2)
    };

    /**
     * Limit on failed attempts, counting both request failures and parse failures; reaching it
     * makes the app continue to MainActivity with whatever the static fields hold.
     */
    private int MAX_TRIES = 6;
    private int tries = 0;

    String response = stringDecrypt(
            "",
    2);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        MaterialButton materialbutton1 = binding.materialbutton1;
        // The title-bar top margin is applied to the button only when the binding has one.
        if (materialbutton1 != null) {
            immersionBar.titleBarMarginTop(materialbutton1);
        }
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.autoDarkModeEnable(true);
        // The status-bar font and the navigation-bar icons use the same uiMode test, so they
        // always switch together.
        immersionBar.statusBarDarkFont(
                getResources()
                        .getConfiguration()
                        .uiMode
                        != 33);
        immersionBar.navigationBarDarkIcon(
                getResources()
                        .getConfiguration()
                        .uiMode
                        != 33);
        // Applies every setting made above, so it must come after all of the setters.
        immersionBar.init();

        CardStyler.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.setCorners(context, binding.cardTwo, 24, 24, 24, 24);

        // Creates CardStyler.loadingDialog, which initConfig and the failure paths dismiss later;
        // it must exist before any response arrives.
        CardStyler.showLoading(context);

        makeHttpRequest(urls[0]);
    }

    /**
     * Accepts two response shapes. If the body contains the marker string, it is an envelope: a
     * top-level map whose value under one key holds a map, whose value under a second key holds
     * the map with the encrypted field. Otherwise the whole body is taken as ciphertext. Each
     * level is written back with toJson and parsed again, so every step yields a HashMap of String
     * to Object.
     */
    public void initConfig(String json) {
        // Dismissed first, so the spinner goes away whether parsing succeeds or falls into the
        // catch below.
        CardStyler.loadingDialog.dismiss();

        try {
            System.out.println(json);

            // This is a plain substring test on the raw body, not a structural JSON check.
            if (json.contains(stringDecrypt(
                    "", 
            2))) {
                Gson gson = new Gson();
                HashMap<String, Object> responseMap =
                        gson.fromJson(
                                json,
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                json =
                        new Gson()
                                .toJson(
                                        responseMap.get(
                                                stringDecrypt(
                                                        "",
                                                2)));
                HashMap<String, Object> dataMap =
                        gson.fromJson(
                                json,
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                json =
                        new Gson()
                                .toJson(
                                        dataMap.get(
                                                stringDecrypt(
                                                        "",
                                                2)));
                HashMap<String, Object> payloadMap =
                        new Gson().fromJson(
                                json,
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                // String.valueOf turns a missing field into the text null, and that text is what
                // reaches Decryptor.
                String encryptedData =
                        String.valueOf(
                                payloadMap
                                        .get(
                                                stringDecrypt(
                                                        "",
                                                2)));
                encryptedData =
                        Decryptor.decrypt(
                                encryptedData,
                                stringDecrypt(
                                        "",
                                2),
                                stringDecrypt(
                                        "",
                                2));
                // This block-local map is stored in the static field. After the if/else, config
                // refers to that static field again, so both branches continue with the newly
                // decrypted map.
                HashMap<String, Object> config = gson.fromJson(encryptedData, new TypeToken<HashMap<String, Object>>() {}.getType());
                FirstActivity.config = config;
            } else {
                json =
                        Decryptor.decrypt(
                                json,
                                stringDecrypt(
                                        "", 
                                2),
                                stringDecrypt(
                                        "",
                                2));
                HashMap<String, Object> config;
                config =
                        new Gson()
                                .fromJson(
                                        json,
                                        new TypeToken<HashMap<String, Object>>() {}.getType());
                FirstActivity.config = config;
            }

            // The sections are filled in this order. If one of them throws, the fields assigned
            // before it keep their new values and the rest keep their old ones. A value with the
            // wrong shape throws JsonParseException, which the catch below treats as a failed
            // attempt.
            FirstActivity.inform =
                    new Gson()
                            .fromJson(
                                    new Gson().toJson(
                                            config.get(
                                                    stringDecrypt(
                                                            "",
                                                    2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.fourItem =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.task =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.banner =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.app_top =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.lanzou =
                    new Gson()
                            .fromJson(
                                    new Gson().toJson(
                                            config.get(
                                                    stringDecrypt(
                                                            "",
                                                    2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.homeTools =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.shortvideo_api =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            FirstActivity.atlas_api =
                    new Gson()
                            .fromJson(
                                    new Gson()
                                            .toJson(
                                                    config.get(
                                                            stringDecrypt(
                                                                    "",
                                                            2))),
                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());

            // Must run before the image and text updates below so that they animate over 400 ms.
            TransitionManager.beginDelayedTransition(
                    binding.getRoot(), new AutoTransition().setDuration(400));

            // Loads the image URL held under a config key, with a 300 ms cross-fade; a missing key
            // becomes the text null as the URL.
            Glide.with(context)
                    .load(String.valueOf(config.get(stringDecrypt(
                            "", 
                    2))))
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(binding.image);

            // Tapping the banner opens the link stored in config; see onOpenLink.
            binding.image.setOnClickListener(this::onOpenLink);
            binding.name.setText(
                    String.valueOf(
                            config.get(
                                    stringDecrypt(
                                            "",
                                    2))));
            binding.date.setText(
                    String.valueOf(
                            config.get(
                                    stringDecrypt(
                                            "",
                                    2))));
            // The config must hold this value as a string of digits. Gson reads JSON numbers in an
            // Object map as Double, so a number such as 5 prints as 5.0, parseInt throws
            // NumberFormatException and the catch below handles it.
            duration =
                    Integer.parseInt(
                            String.valueOf(
                                    config.get(
                                            stringDecrypt(
                                                    "",
                                            2))));

            // Without a stored password, the countdown starts 1000 ms from now and ticks every
            // 1000 ms. With one, the countdown and the button handler are set up only after the
            // unlock dialog succeeds.
            if (!hasUnlockPassword()) {
                timer.schedule(timerTask, 1000, 1000);

                binding.materialbutton1.setOnClickListener(this::onCancelTimer);
            } else {
                showUnlockDialog(
                        () -> {
                            timer.schedule(timerTask, 1000, 1000);
                            binding
                                    .materialbutton1
                                    .setOnClickListener(
                                            view -> {
                                                // Stops further ticks before MainActivity starts;
                                                // this activity is not finished here.
                                                timer.cancel();
                                                startActivity(new Intent(context, MainActivity.class));
                                            });
                        });
            }
        } catch (JsonParseException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
            // Counts the same as a network failure. On the last allowed attempt the app continues.
            // Otherwise the picker opens with the failure count preselected: after the first
            // failure, tries is 1 and urls[1] is highlighted.
            e.printStackTrace();
            tries++;
            if (tries >= MAX_TRIES) {
                CardStyler.loadingDialog.dismiss();
                enterMain();
            } else showServerDialog(tries);
        }
    }

    private boolean hasUnlockPassword() {
        // Returns true only when the stored string under the decoded key is non-empty; a missing
        // entry defaults to an empty string and counts as no password.
        return !getSharedPreferences(
                        stringDecrypt(
                                "",
                        2),
                        MODE_PRIVATE)
                .getString(
                        stringDecrypt(
                                "",
                                2),
                        "")
                .equals("");
    }

    /**
     * Used only when the attempt limit is reached; the password gate still applies even though no
     * configuration loaded.
     */
    private void enterMain() {
        if (hasUnlockPassword()) {
            showUnlockDialog(() -> startActivity(new Intent(context, MainActivity.class)));
        } else {
            startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Shows a keypad dialog that cannot be cancelled. The typed text is checked after every
     * change, and onUnlock runs only when the text equals the stored password.
     */
    private void showUnlockDialog(Runnable onUnlock) {
        DialogUnlockBinding dialogUnlockBinding =
                DialogUnlockBinding.inflate(LayoutInflater.from(context));
        AlertDialog alertDialog =
                new MaterialAlertDialogBuilder(context)
                        .setView(dialogUnlockBinding.getRoot())
                        .create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        WindowManager.LayoutParams layoutParams =
                alertDialog.getWindow().getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        alertDialog.getWindow().setAttributes(layoutParams);

        dialogUnlockBinding
                .textInputEditText2
                .addTextChangedListener(
                        new TextWatcher() {
                            // Decodes a two-chars-per-byte string and undoes the chained XOR.
                            public static String decode(String enc) {
                                // Each pair of characters becomes one byte: the first character's
                                // index in the alphabet literal, shifted left 4, OR the second
                                // character's index. A trailing odd character is ignored. The
                                // first byte is then XORed with 63, and each later byte becomes
                                // the previous decoded byte XOR the current byte XOR 98. For bytes
                                // 0x40, 0x10, the first gives 0x40 ^ 0x3F = 0x7F and the second
                                // gives 0x7F ^ 0x10 ^ 0x62 = 0x0D. Any exception is printed and
                                // yields an empty string.
                                try {
                                    int msgLen = enc.length() / 2;
                                    byte[] msg = new byte[msgLen];
                                    char[] encChars = enc.toCharArray();
                                    for (int i = 0; i < msgLen; i++) {
                                        msg[i] =
                                                (byte)
                                                        ("".indexOf(
                                                                        encChars[(i * 2)])
                                                                << 4
                                                                | "".indexOf(
                                                                        encChars[(i * 2)
                                                                                + 1]));
                                    }

                                    byte curEncKey = (byte) 98;
                                    byte curCipherByte = (byte) (msg[0] ^ 63);
                                    msg[0] = curCipherByte;

                                    for (int i = 1; i < msgLen; i++) {
                                        curCipherByte =
                                                (byte)
                                                        (curCipherByte
                                                                ^ msg[i]
                                                                ^ curEncKey);
                                        msg[i] = curCipherByte;
                                    }

                                    return new String(msg, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return "";
                                }
                            }

                            @Override
                            public void beforeTextChanged(
                                    CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(
                                    CharSequence s, int start, int before, int count) {}

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The preference file name and key are decoded again on every
                                // edit, and the whole field must equal the stored text exactly.
                                // Digits are appended one at a time, so the check can pass only
                                // once the full password has been typed.
                                String key =
                                        decode(
                                                "");
                                String value =
                                        decode(
                                                "");
                                SharedPreferences preferences =
                                        getSharedPreferences(key, MODE_PRIVATE);
                                String storedPassword = preferences.getString(
                                        value, "");
                                if (storedPassword.equals(s.toString())) {
                                    // Dismissing before running the callback keeps the dialog from
                                    // staying over the screen that onUnlock opens.
                                    alertDialog.dismiss();
                                    onUnlock.run();
                                }
                            }
                        });

        // Each digit button appends its own decoded string. shan removes the last character, and
        // tui closes the app.
        dialogUnlockBinding.one.setOnClickListener(view -> appendDigit4(dialogUnlockBinding, view));
        dialogUnlockBinding.two.setOnClickListener(view -> appendDigit5(dialogUnlockBinding, view));
        dialogUnlockBinding.three.setOnClickListener(view -> appendDigit6(dialogUnlockBinding, view));
        dialogUnlockBinding.four.setOnClickListener(view -> appendDigit7(dialogUnlockBinding, view));
        dialogUnlockBinding.five.setOnClickListener(view -> appendDigit8(dialogUnlockBinding, view));
        dialogUnlockBinding.six.setOnClickListener(view -> appendDigit9(dialogUnlockBinding, view));
        dialogUnlockBinding.seven.setOnClickListener(view -> appendDigit10(dialogUnlockBinding, view));
        dialogUnlockBinding.eight.setOnClickListener(view -> appendDigit11(dialogUnlockBinding, view));
        dialogUnlockBinding.nine.setOnClickListener(view -> appendDigit12(dialogUnlockBinding, view));
        dialogUnlockBinding.zero.setOnClickListener(view -> appendDigit13(dialogUnlockBinding, view));
        dialogUnlockBinding.shan.setOnClickListener(view -> deleteDigit(dialogUnlockBinding, view));

        dialogUnlockBinding.tui.setOnClickListener(this::onExitApp);
    }

    /**
     * Sends the request asynchronously and casts the result to String. initConfig handles both
     * success and parse failure. onFailure uses the same counting as initConfig's catch, so both
     * kinds of failure share one budget of MAX_TRIES.
     */
    public void makeHttpRequest(String url) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(
                new AbstractResultCallback(1) {
                    @Override
                    public void onSuccess(Object result) {
                        String response = (String) result;
                        initConfig(response);
                    }

                    @Override
                    public void onFailure() {
                        tries++;
                        if (tries >= MAX_TRIES) {
                            CardStyler.loadingDialog.dismiss();
                            enterMain();
                        } else showServerDialog(tries);
                    }
                });
    }

    /**
     * Rebuilds the field with one decoded string appended. setText fires the TextWatcher, so every
     * key press triggers a password check.
     */
    static void appendDigit13(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit12(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit11(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit10(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    /**
     * Removes the last character. On an empty field the end index is -1, so substring throws, the
     * exception is caught, and the field stays as it was.
     */
    static void deleteDigit(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        try {
            dialogUnlockBinding.textInputEditText2.setText(
                    String.valueOf(dialogUnlockBinding.textInputEditText2.getText())
                            .substring(
                                    0, dialogUnlockBinding.textInputEditText2.getText().length() - 1));
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    void onExitApp(View v) {
        // finishAffinity closes this activity and the ones below it in the same task.
        finishAffinity();
    }

    void onOpenLink(View v) {
        // Builds an intent from a decoded action and a URI taken from config. Any failure, such as
        // no activity able to handle it, is printed and ignored.
        try {
            Uri uri = Uri.parse(String.valueOf(config.get(stringDecrypt("", 2))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 2));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onCancelTimer(View v) {
        // Stops the countdown and opens MainActivity; this activity is left on the back stack.
        timer.cancel();
        startActivity(new Intent(context, MainActivity.class));
    }

    static void appendDigit4(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit5(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit6(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit7(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit8(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    static void appendDigit9(
            DialogUnlockBinding dialogUnlockBinding, View view) {
        dialogUnlockBinding.textInputEditText2.setText(
                dialogUnlockBinding.textInputEditText2.getText().toString()
                        + stringDecrypt(
                                "",
                        2));
    }

    // Decodes a two-chars-per-byte string and undoes the chained XOR.
    public static String stringDecrypt(String enc, int bypass) {
        // Uses the same pair-to-byte step as the keypad decoder but different XOR constants: the
        // first byte is XORed with 8, and the chain key is bypass ^ 29. With bypass 2, that key is
        // 0b00010 ^ 0b11101 = 31. Each later byte becomes the previous decoded byte XOR the
        // current byte XOR 31. Any exception is printed and yields an empty string.
        try {
            int msgLen = enc.length() / 2;
            byte[] msg = new byte[msgLen];
            char[] encChars = enc.toCharArray();
            for (int i = 0; i < msgLen; i++) {
                msg[i] =
                        (byte)
                                ("".indexOf(
                                                encChars[(i * 2)])
                                        << 4
                                        | "".indexOf(
                                                encChars[(i * 2) + 1]));
            }

            byte curEncKey = (byte) (bypass ^ 29);
            byte curCipherByte = (byte) (8 ^ msg[0]);
            msg[0] = curCipherByte;

            for (int i = 1; i < msgLen; i++) {
                curCipherByte = (byte) (curCipherByte ^ msg[i] ^ curEncKey);
                msg[i] = curCipherByte;
            }

            return new String(msg, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lists the servers with checkedItem preselected. This method is reached only while tries is
     * below MAX_TRIES, so checkedItem ranges from 1 to 5.
     */
    private void showServerDialog(int checkedItem) {
        String[] itemTitles = new String[MAX_TRIES];
        String[] itemUrls = new String[MAX_TRIES];
        // Copies up to urls.length entries; if urls is longer than MAX_TRIES, this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < urls.length; i++) {
            itemTitles[i] = titles[i];
            itemUrls[i] = urls[i];
        }

        AlertDialog dialog =
                new MaterialAlertDialogBuilder(context)
                        .setPositiveButton(
                                stringDecrypt(
                                        "",
                                2),
                                (dialogInterface, i) -> {
                                    // With no item checked, confirming just closes the dialog
                                    // without a new request, which leaves the screen with no
                                    // dialog or request pending.
                                    ListView listView = ((AlertDialog) dialogInterface).getListView();
                                    int position = listView.getCheckedItemPosition();
                                    if (position != ListView.INVALID_POSITION) {
                                        makeHttpRequest(itemUrls[position]);
                                        // The counter restarts from the chosen index: choosing
                                        // item 2 and then failing makes tries 3, so the remaining
                                        // attempts depend on the choice.
                                        tries = position;
                                    }
                                })
                        .setNegativeButton(
                                stringDecrypt(
                                        "",
                                2),
                                (dialogInterface, i) ->
                                        finishAffinity())
                        .setSingleChoiceItems(itemTitles, checkedItem, null)
                        .setCancelable(false)
                        .create();
        dialog.setTitle(
                stringDecrypt(
                        "",
                2));
        dialog.show();

        // Sets the width to 90 percent of the screen after show(); with 1080 pixels, 1080 / 10 * 9
        // = 972.
        WindowManager.LayoutParams layoutParams =
                Objects.requireNonNull(dialog.getWindow()).getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.animationdialog);
    }
}
