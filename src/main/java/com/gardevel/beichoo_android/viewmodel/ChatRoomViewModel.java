/*
 * Drives a one-to-one chat screen. The constructor wires up a pull-to-refresh message list, the
 * avatar, the input field and a menu panel sized to the last recorded soft-keyboard height.
 * register(true) attaches the model, message-status and keyboard listeners, and register(false)
 * detaches them. Outgoing text, request and resume messages are built with MessageBuilder and
 * handed to MainActivity's model, whose change callback then refreshes the list. The keyboard and
 * the menu panel share one slot, and keyboardShown and menuPendingOpen coordinate them so only one
 * shows at a time. ResumeSender backs the resume dialog and loads completeness and attachment
 * details into the model's shared field object before a send.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.ChatRoomAdapter;
import com.gardevel.beichoo_android.base.AvatarModel;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.ChatRoomBinding;
import com.gardevel.beichoo_android.binding.ResumeSendItemBinding;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.GlobalField;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.utils.DialogUtils;
import com.gardevel.beichoo_android.utils.KeyboardWatcher;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.P2PChatRoomActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the click listener for the send button and the menu toggle, the touch listener for the
 * input, and the keyboard listener; as a BaseObservable it pushes bindable changes to the layout.
 */
public class ChatRoomViewModel extends BaseObservable
        implements View.OnClickListener, View.OnTouchListener, KeyboardWatcher.KeyboardListener{

    public ContactBean contact;
    /**
     * Stays null when the contact carries no info and the model's infos map has no entry for the
     * contact id; the avatar code below handles that case.
     */
    public NimUserInfo userInfo;

    private KeyboardWatcher keyboardWatcher;
    private ChatRoomBinding binding;
    private Activity activity;
    private InputField inputField;
    public ChatRoomAdapter adapter;
    public LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public static final String REQUEST_RESUME = "request_resume";
    public static final String REQUEST_PHONE = "request_phone";
    public static final String SEND_RESUME = "send_resume";
    public static final String POST_INTENT = "post_intent";

    private static final String LOG_TAG = "IM_TEST";


    public static int sessionCount = 0;


    public ChatRoomViewModel(Activity activity, ChatRoomBinding binding, ContactBean contact) {
        this.activity = activity;
        this.binding = binding;
        this.contact = contact;

        UserPrefs userPrefs = new UserPrefs();

        // The menu panel takes the stored keyboard height, so opening it in place of the keyboard
        // leaves the input bar where it was.
        ViewGroup.LayoutParams params = binding.menuPanel.getLayoutParams();
        params.height = userPrefs.getSoftHeight();
        binding.menuPanel.setLayoutParams(params);


        // Falls back to the model's cached user info keyed by the recent contact id, which may
        // also be absent.
        if(contact.info == null) {
            userInfo = MainActivity.getModel().infos.get(contact.recent.getContactId());
        }
        else {
            userInfo = contact.info;
        }

        inputField = new InputField();

        adapter = new ChatRoomAdapter(contact, activity);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);


        // Only pulling from the top is enabled; the pull-up callback is left empty.
        binding.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.refreshList.setHeaderLayout(new PulltorefreshHeadView(activity));
        binding.refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Completion is not signalled here; uiChangeListener.change ends the refresh once
                // the model reports new data.
                MainActivity.getModel().refreshMessage(ChatRoomViewModel.this.contact.account);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

        });

        recyclerView = binding.refreshList.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setId(R.id.recycle_chat_room);


        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down on the list hides both the keyboard and the menu; returning false
                // still lets the list scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    close();
                }

                return false;
            }
        });

        keyboardWatcher = new KeyboardWatcher(activity);

        // An unknown user loads an empty avatar path. The placeholder is the female drawable only
        // when the user is known and female, otherwise the male one.
        Glide.with(activity)
                .from(AvatarModel.class)
                .dontAnimate().load(new AvatarModel(userInfo == null? "" : userInfo.getAvatar()))
                .placeholder(userInfo == null || userInfo.getGenderEnum() != GenderEnum.FEMALE?
                        R.drawable.chat_portrait_male_small : R.drawable.chat_portrait_female_small)
                .into(binding.avatarImage);

    }

    /**
     * One flag toggles all three registrations, so calls with true and false must come in matching
     * pairs to avoid duplicate or leaked listeners.
     */
    public void register(boolean enable) {
        MainActivity.getModel().registerListener(uiChangeListener, enable);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, enable);
        keyboardWatcher.setOnSoftKeyBoardChangeListener(this, enable);
    }

    /**
     * After a pull-to-refresh, the refresh ends without jumping, so older messages added at the
     * top keep the reader's place; any other change jumps to the newest item. User changes are
     * ignored here.
     */
    private IMDataModel.UIChangeNotification uiChangeListener = new IMDataModel.UIChangeNotification() {
        @Override
        public void change() {
            adapter.notifyDataSetChanged();

            if (binding.refreshList.isRefreshing()) {
                binding.refreshList.onRefreshComplete();
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }

        @Override
        public void userChange() {

        }
    };

    private Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Status events from other sessions are ignored; the stored messages are scanned
            // linearly by uuid and the scan stops at the first match.
            if (TextUtils.equals(message.getSessionId(), contact.recent.getContactId())) {
                int cnt = contact.messages.size();
                for (int i = 0; i < cnt; ++i) {
                    IMMessage stored = contact.messages.get(i);
                    String uuid = stored.getUuid();
                    if (uuid.equals(message.getUuid())) {
                        stored.setStatus(message.getStatus());
                        if (stored.getMsgType() == MsgTypeEnum.image) {
                            ImageView imageView = ChatRoomAdapter.imageViewCache.get(uuid);
                            if (imageView != null) {
                                // A cached image view tagged "NO" gets its attachment reloaded now
                                // that the status has changed. The tag is cleared first so the
                                // reload happens once. The cache entry is dropped whenever a view
                                // was found, loaded or not.
                                if ("NO".equals(imageView.getTag())) {
                                    imageView.setTag(null);
                                    adapter.loadImageAttachment(message, imageView);
                                }

                                ChatRoomAdapter.imageViewCache.remove(uuid);
                            }
                        }
                        // The message's index in contact.messages is used as the adapter position,
                        // so the adapter's order must match that list.
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    @Bindable
    public InputField getField() {
        return inputField;
    }

    /**
     * Non-static so that setContent can call the outer observable's notifyPropertyChanged.
     */
    public class InputField {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;

            // Every content change notifies the binding, whether or not the text actually differs.
            notifyPropertyChanged(61);
        }
    }

    /**
     * Set by keyBoardShow and cleared by keyBoardHide and close(); onClick reads it to decide
     * whether the keyboard must go before the menu opens.
     */
    public boolean keyboardShown;
    /**
     * Set when the menu is requested while the keyboard is up; keyBoardHide opens the menu once
     * the keyboard is gone and then clears it.
     */
    private boolean menuPendingOpen;
    public void pupMenu(boolean enable) {
        if(enable) {
            binding.menuPanel.setVisibility(View.VISIBLE);
            scrollToLatest();
        }
        else {
            binding.menuPanel.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the keyboard and the menu together and marks the keyboard as hidden without waiting
     * for the watcher's callback.
     */
    public void close() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0);
        keyboardShown = false;
        pupMenu(false);
    }
    /**
     * Scrolls only when the newest item is already in view. With 10 items, a last visible position
     * of 9 scrolls, while 7 means the user is reading older messages and nothing moves. An empty
     * list gives -1 and is skipped.
     */
    private void scrollToLatest() {
        //判断是否显示最新消息
        int lastItemPosition = adapter.getItemCount() - 1;
        if (lastItemPosition >= 0) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition == lastItemPosition) {
                // Posted with a 20 ms delay so the scroll runs after the panel or keyboard change
                // has altered the list's height.
                binding.inputText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }, 20);
            }
        }
    }

    /**
     * Returns "company / job" from a JSON object string, or "" when the input is empty or not an
     * object.
     */
    public static String convertCJ(String job) {
        if (TextUtils.isEmpty(job)) return "";

        String company, position;
        JSONObject jobJson;
        try {
            // The cast sits inside the try, so JSON that parses to something other than an object
            // also yields "".
            jobJson = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.parse(job);
        }catch (Exception e){
            return "";
        }

        // Concatenating with "" turns a missing key into the text "null", which the check below
        // treats as absent. For {"company":"A","job":"B"} the result is "A / B", and without "job"
        // it is "".
        company = jobJson.get("company") + "";

        position = jobJson.get("job") + "";

        if ("null".equals(company) || "null".equals(position)) return "";

        return company + " / " + position;
    }


    /**
     * 请求发送简历
     * @param view
     */
    public void sendResume(View view) {
        // A null runnable makes the dialog's send button deliver the resume directly through
        // deliverResume.
        ResumeSendItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_room_item_send_resume, null, false);
        binding.setVariable(22, new ResumeSender(binding, activity, null));

        String userName = MainActivity.getModel().getSelfInfo().getName();

        if (TextUtils.isEmpty(userName)) {
            userName = "我";
        } else {
            // Names are cut to six characters, so "ABCDEFGH" shows as "ABCDEF".
            if (userName.length() > 6) {
                userName = userName.substring(0, 6);
            }
        }
        binding.title.setText(userName + "的诚信简历");

        String fieldName = MainActivity.getModel().field.name;
        // Without a field name, the offline label shows just the (truncated) user name and no file
        // suffix.
        binding.offlineResume.setText(TextUtils.isEmpty(fieldName) ? userName : fieldName + "的简历.doc");

        // Dialog size is given in dp and converted to pixels; at density 2 this is 600 × 670.
        int width = (int) (300 * MyApplication.density);
        int height = (int) (335 * MyApplication.density);
        DialogUtils.createCenterDialog(activity, binding.getRoot(), width, height);
    }

    /**
     * context must be a P2PChatRoomActivity, as the cast reads the contact account from it. The
     * server copies the resume and returns a delivery id. The message carries only the extension.
     * A failed request sends nothing.
     */
    public static void sendResume(Context context) {
        HttpClient client = new HttpClient();
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            // If the put fails, the error is only printed and the request still goes out without
            // resume_id.
            params.put("resume_id", MyApplication.resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The account is read and captured before the request, so the callback does not touch the
        // context again.
        final String account = ((P2PChatRoomActivity) context).contactAccount;
        client.doPost("copy_resume", null, params, new ResponseCallback() {
            @Override
            public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                String delivery = (String) response.get("delivery_id");

                // The body text is empty; the receiver must rely on the remote extension to
                // recognise a resume.
                IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "");

                Map<String, Object> map = new HashMap<>();
                map.put("type", SEND_RESUME);
                map.put("resume_id", MyApplication.resumeId);
                map.put("delivery_id", delivery);

                message.setRemoteExtension(map);

                MainActivity.getModel().sendMessage(message, account);

            }

            @Override
            public void onResponseFail(okhttp3.Call request, String error) throws IOException {

            }
        }, true, context);

    }

    public void sendPicture(View view) {

        // The picked images come back to the activity's onActivityResult under request code 233.
        PhotoPicker.builder()
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(activity, 233);

    }

    public void takePicture(View view) {
        // Creates the folder on external storage before the camera is asked to write into it.
        File file = new File(Environment.getExternalStorageDirectory() + "/beichoo/");
        file.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        DateFormat df = new DateFormat();
        CharSequence timeStamp = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
        String name = "beichoo_" + timeStamp.toString() + ".jpg";
        // The full path is kept in a static field because, when EXTRA_OUTPUT is given, the camera
        // writes the file there; the result handler reads the path from this field.
        MyApplication.photoPath = (Environment.getExternalStorageDirectory() + "/beichoo/" + name);
        intent.putExtra("android.intent.extra.videoQuality", 1);
        // A content URI from the app's FileProvider (manifest); a file URI is refused from API 24
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(MyApplication.photoPath)));
        // Lets the camera app write to the content URI it was handed.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Sends the preset resume request with its type extension; the input field is cleared
     * afterwards as well.
     */
    public void requestResume(View view) {
        sendText(REQUEST_RESUME);
    }

    public void requestPhone(View view) {
        sendText(REQUEST_PHONE);
    }


    /**
     * 发送文本消息：type 为空时发送输入框内容，否则发送对应类型的预设消息
     * @param type 何种消息
     */
    public void sendText(String type) {
        String message = "";
        Map<String, Object> map = null;
        // A null type sends the input field text; an empty input sends nothing. A known type sends
        // preset text plus an extension "type" entry. A type not listed leaves the text empty.
        if (type == null) {
            if (inputField.content != null && inputField.content.length() > 0) {//正常消息
                message = inputField.content;
            } else {
                return;
            }
        }
        else {
            map = new HashMap<>();
            switch (type) {
                case REQUEST_RESUME: {
                    map.put("type", REQUEST_RESUME);
                    message = "我想要一份你的简历，你是否同意？";
                }
                break;
                case REQUEST_PHONE: {
                    map.put("type", REQUEST_PHONE);
                    message = "我想要你的联系方式，你是否同意？";
                }
                break;
                case POST_INTENT:
                    map.put("type", POST_INTENT);
                    message = "您好，我对您发的职位非常感兴趣，能深入了解下吗？";
                    break;
                case SEND_RESUME: {
                    map.put("type", SEND_RESUME);
                    message = "我的简历";
                }
                break;
            }
        }



        // Bodies of 50 characters or more are cut to 49 characters plus an ellipsis. A
        // 60-character input is sent as 50 characters, and a 49-character one goes unchanged.
        String tip = message;

        if (message.length() >= 50) {
            tip = message.substring(0, 49) + "…";
        }

        // The shortened tip, not the full text, becomes the message body, so long typed messages
        // lose their tail.
        IMMessage msg = MessageBuilder.createTextMessage(contact.account, SessionTypeEnum.P2P, tip);

        if (map != null) msg.setRemoteExtension(map);

        MainActivity.getModel().sendMessage(msg, contact.account);

        // The input is cleared even when a preset type was sent, which discards any draft text.
        binding.inputText.setText("");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch-down on the input forces the keyboard up.
        if(v instanceof EditText && event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(binding.inputText, InputMethodManager.SHOW_FORCED);

        }

        // Notifies the binding on every touch, whatever the view or action.
        notifyPropertyChanged(61);
        // Returning false lets the view continue its own touch handling, such as focus and cursor
        // placement.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The send button is recognised by its type alone, so any Button wired here sends the
        // input text.
        if(v instanceof Button) {
            sendText(null);
        }
        else if(v instanceof FrameLayout) {
            // With the keyboard up, the keyboard is hidden and the menu opening is deferred to
            // keyBoardHide. Otherwise the menu toggles between gone and visible.
            if (keyboardShown) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(binding.inputText.getWindowToken(), 0);
                menuPendingOpen = true;
            } else if (binding.menuPanel.getVisibility() != View.GONE) {
                pupMenu(false);
            } else {
                pupMenu(true);
            }
        }
    }

    @Override
    public void keyBoardShow(int height) {
        UserPrefs userPrefs = new UserPrefs();
        if (userPrefs.getSoftHeight() != (height)) {
            userPrefs.setSoftHeight(height);
            ViewGroup.LayoutParams params = binding.menuPanel.getLayoutParams();
            params.height = height;
            binding.menuPanel.setLayoutParams(params);
        }
        scrollToLatest();
        // The keyboard takes the menu's place, so a visible menu is hidden.
        if (binding.menuPanel.getVisibility() == View.VISIBLE) {
            pupMenu(false);
        }

        keyboardShown = true;
    }

    @Override
    public void keyBoardHide(int height) {
        // Completes the deferred open from onClick, so the menu appears only after the keyboard
        // has gone.
        if (menuPendingOpen) {
            pupMenu(true);
            menuPendingOpen = false;
        }
        keyboardShown = false;
    }


    /**
     * Backs the resume dialog: the constructor immediately loads the resume state, and send either
     * delivers the resume or runs the caller's action.
     */
    public static class ResumeSender {
        private final ResumeSendItemBinding binding;
        private Context context;
        private Runnable onSuccess;
        /**
         * Holds a layout view id naming the chosen resume kind; only online_resume and
         * offline_resume are handled.
         */
        public int resumeMode = R.id.online_resume;

        private GlobalField profile;

        public ResumeSender(ResumeSendItemBinding binding, Context context, Runnable runnable) {
            this.binding = binding;
            this.context = context;
            onSuccess = runnable;
            getResume();
        }

        /**
         * With a runnable, the action runs only when completeness is at least 50 percent;
         * otherwise a toast is shown. The dialog is dismissed in both cases.
         */
        public void send(View view) {
            if (onSuccess == null) {
                deliverResume();
            }
            else {
                // Reads the percent cached on the shared field until the details request updates
                // it.
                if (profile.percent >= 50) {
                    onSuccess.run();
                }
                else {
                    Toast.makeText(context, "无法投递，简历完整度低于50%", Toast.LENGTH_SHORT).show();
                }

                cancel(null);

            }
        }


        /**
         * Both branches cast the context to P2PChatRoomActivity for the account. Any other
         * resumeMode sends nothing but still dismisses the dialog.
         */
        private void deliverResume() {
            switch (resumeMode) {
                case R.id.online_resume:
                    // The online resume needs 50 percent completeness; below that only a toast is
                    // shown and the dialog stays open.
                    if (profile.percent < 50) {
                        Toast.makeText(context, "无法投递，简历完整度低于50%", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendResume(context);
                    break;
                case R.id.offline_resume:

                    // The offline resume needs an attachment address, which getResume fills in
                    // from the user_info response.
                    if(profile.enclosure_resume == null){
                        Toast.makeText(context, "附件简历地址有问题，无法发送", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(context, "发送了离线简历", Toast.LENGTH_SHORT).show();

                    // The offline resume goes as a text message whose extension carries the
                    // attachment address, its name and the resume id.
                    IMMessage message = MessageBuilder.createTextMessage(((P2PChatRoomActivity) context).contactAccount, SessionTypeEnum.P2P, "我的简历");

                    Map<String, Object> map = new HashMap<>();
                    map.put("type", SEND_RESUME);
                    map.put("enclosure_resume", profile.enclosure_resume);
                    map.put("resume_name", profile.resume_name);

                    map.put("resume_id", MyApplication.resumeId);

                    message.setRemoteExtension(map);


                    MainActivity.getModel().sendMessage(message, ((P2PChatRoomActivity) context).contactAccount);


                    break;
            }

            cancel(null);
        }

        public void cancel(View view) {
            // Dismissal goes through the static DialogUtils helper rather than a dialog held by
            // this object.
            DialogUtils.dialogDismiss();
        }


        /**
         * The cached values fill the dialog at once. Two requests then refresh it: resume details
         * set the completeness percent and name, and user_info sets the attachment address and
         * name.
         */
        public void getResume(){
            // profile is the model's own field object, so every value written below is shared with
            // the rest of the app after the dialog closes.
            profile = MainActivity.getModel().field;

            if (profile.enclosure_resume != null) {
                binding.offlineResume.setClickable(true);
            }

            if (profile.percent > 0) {
                binding.percent.setText(profile.percent + "%");
            }

            org.json.JSONObject params = new org.json.JSONObject();
            try {
                params.put("resume_id", MyApplication.resumeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                    ResumeBean bean = com.alibaba.fastjson.JSONObject.toJavaObject(response, ResumeBean.class);

                    // An unconvertible response leaves the cached percent and name untouched.
                    if(bean == null) return;

                    int percentage = WelfareUtils.calculateResumePercentage(bean);
                    profile.percent = percentage;

                    String userName = bean.getName();

                    // The name is stored on the shared field already cut to six characters.
                    if (userName != null && userName.length() > 6) {
                        userName = userName.substring(0, 6);
                    }

                    profile.name = userName;

                    if (!TextUtils.isEmpty(userName)) {
                        binding.title.setText(userName + "的诚信简历");
                    }

                    binding.percent.setText(percentage + "%");
                }

                @Override
                public void onResponseFail(okhttp3.Call request, String error) throws IOException {
                }
            };

            HttpClient client = new HttpClient();
            client.doGet("get_resume_details", params, callback, true, context);

            // params is replaced with a new object for the second request; the first request has
            // already been sent with the old one.
            params = new org.json.JSONObject();
            JSONArray param_list = new JSONArray();
            param_list.put("enclosure_resume");
            param_list.put("resume_name");

            try {
                params.put("param_list", param_list);
                params.put("owner", MyApplication.account);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResponseCallback getEnclosureCallback = new ResponseCallback(){
                @Override
                public void onResponseSuccess(okhttp3.Call request, JSONObject response) throws IOException {
                    String enclosure = (String) response.get("enclosure_resume");
                    String resumeName = (String) response.get("resume_name");

                    Log.i(LOG_TAG, "onResponseSuccess: "  + resumeName);

                    // An empty attachment address changes nothing, so the offline option keeps
                    // whatever state it had before.
                    if(!TextUtils.isEmpty(enclosure)) {
                        // A missing resume name becomes the user's name plus "的简历", or "我" when
                        // the user has no name.
                        if(TextUtils.isEmpty(resumeName)){
                            String userName = MainActivity.getModel().getSelfInfo().getName();
                            if (TextUtils.isEmpty(userName)) {
                                resumeName = "我";
                            } else {
                                resumeName = userName + "的简历";
                            }
                        }
                        profile.enclosure_resume = enclosure;
                        profile.resume_name = resumeName;
                        binding.offlineResume.setClickable(true);
                        binding.offlineResume.setText(resumeName);
                    }
                }

                @Override
                public void onResponseFail(okhttp3.Call request, String error) throws IOException {

                }
            };

            new HttpClient().doPost("user_info", null, params, getEnclosureCallback, true, context);


        }
    }
}
