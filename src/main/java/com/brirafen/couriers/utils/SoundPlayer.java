/*
 * Plays short voice prompts through a SoundPool. Raw resources are loaded on first use, and the
 * returned sample ids are cached in soundIds under the digit for 0–9 and under the resource id for
 * other prompts. init must run before play, playWithDelayRules or preload, which use soundIds and
 * soundPool without null checks. playThrottled drops repeats, and playWithDelayRules holds back
 * some prompts that follow a company or phone-hint prompt. play records lastSoundId and
 * lastPlayTime, which those rules read. At 255 loads, releaseIfExhausted rebuilds the pool and
 * empties the cache.
 */
package com.brirafen.couriers.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SoundPlayer {
    public static SoundPlayer instance;
    public Application application;
    public static SoundPool soundPool;
    public Map soundIds = null;
    /**
     * Only playDigit and playTone check this flag; play and the methods built on it ignore it.
     */
    public boolean muted = false;
    public int loadedCount = 0;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    //最近一次播报快递公司语音的时间
    private long lastRequestTime = 0;
    //最后一次播放声音对象的id
    private int lastSoundId;
    //    最后一次播放时间
    private long lastPlayTime;
    /**
     * Stream id from the latest SoundPool.play. playOnStream uses it to stop that stream when
     * stopOldSound is true.
     */
    public Integer currentStreamId;

    /**
     * The first ten entries are digit0 to digit9 in order, so index 0–9 matches the spoken digit.
     * preload treats its argument as an index into this array, valid from 0 to 17.
     */
    int[] soundResIds = {
            R.raw.digit0,
            R.raw.digit1,
            R.raw.digit2,
            R.raw.digit3,
            R.raw.digit4,
            R.raw.digit5,
            R.raw.digit6,
            R.raw.digit7,
            R.raw.digit8,
            R.raw.digit9,
            R.raw.ok,
            R.raw.warningexpress,
            R.raw.pleasechosecompany,
            R.raw.success,
            R.raw.newerror,
            R.raw.less,
            R.raw.letter,
            R.raw.deliver_tip
    };

    public void init(Application application) {
        this.application = application;
        // The pool and the ten digits are built only once; later init calls keep them.
        if (soundPool == null || soundIds == null) {
            soundIds = new HashMap();
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 1);
            for (int i = 0; i < 10; i++) {
                soundIds.put(String.valueOf(i), soundPool.load(application, soundResIds[i], 1));
                loadedCount++;
            }
        }
        // These three load on every init call, even when the pool already exists. Each call
        // replaces their cached ids and adds 3 to loadedCount.
        soundIds.put(String.valueOf(R.raw.dxf_confirm), soundPool.load(application, R.raw.dxf_confirm, 1));
        soundIds.put(String.valueOf(R.raw.dxf_not_put_in), soundPool.load(application, R.raw.dxf_not_put_in, 1));
        soundIds.put(String.valueOf(R.raw.success), soundPool.load(application, R.raw.success, 1));
        loadedCount += 3;


    }

    public void playDigit(final int digit) {
        if (muted) return;
        if (digit < 0 || digit >= 10) return;
        if (soundPool == null) return;
        if (soundIds == null) return;
        Integer id = (Integer) soundIds.get(String.valueOf(digit));
        if (id != null) {
            playOnStream(id, false, 1);
        } else {
            // The digit plays once loading completes. The load-complete listener belongs to the
            // whole pool, so this one replaces any listener set by an earlier request.
            soundIds.put(String.valueOf(digit), soundPool.load(application, soundResIds[digit], 1));
            loadedCount++;
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playOnStream((Integer) soundIds.get(String.valueOf(digit)), false, 1));
        }

    }

    /**
     * The same id requested again is dropped for 2000 ms, so at 1500 ms it is skipped and at 2100
     * ms it passes. For 3000 ms after pleasechosecompany, any sound is dropped, including a
     * different one.
     */
    public void playThrottled(int soundId) {
        //2秒内连续请求相同的音频时不播放
        if (soundId == lastSoundId && System.currentTimeMillis() - lastPlayTime < 2000) {
            return;
        }
        //上一条是提示选择公司时，3秒内不播放
        if (lastSoundId == R.raw.pleasechosecompany && System.currentTimeMillis() - lastPlayTime < 3 * 1000) {
            return;
        }
        playWithDelayRules(soundId);
    }

    private void playDelayed(final int soundId, long elapsed) {
        // Waits 1000 ms for a sound not yet loaded, 700 ms for a loaded one. Example: loaded and
        // 300 ms elapsed gives a 400 ms timer. The timer runs on an Rx background thread; playback
        // is delivered on the main thread.
        long delay = soundIds.get(String.valueOf(soundId)) == null ? 1000 : 700;
        if (elapsed < delay) {
            Observable.timer(delay - elapsed, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> playAfterDelay(soundId, aLong));
        } else {
            play(soundId, false, 1);
        }
    }

    private void playAfterDelay(final int soundId, Long aLong) {
        play(soundId, false, 1);
    }

    /**
     * 根据上一条语音决定直接播放还是延迟播放
     */
    public void playWithDelayRules(int soundId) {
        if (soundId == R.raw.package_inputed) {  //包裹已录入提示音
            if (lastSoundId == R.raw.please_check_delevery || lastSoundId == R.raw.please_check_delevery_box) { // 上一条是请检查派件提示时不播放
                return;
            }
            // lastRequestTime comes from playCompanyVoice; without one it starts now, so elapsed
            // is 0 and the full delay applies. It is never cleared, so later requests keep
            // measuring from that moment.
            if (lastRequestTime == 0) //如果首次播放，播放时间置为当前时间
                lastRequestTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - lastRequestTime; //距上次播报快递公司语音的时长
            // Example: the company voice started 200 ms ago and the sample is loaded, so the wait
            // is 500 ms; at 900 ms it plays at once.
            playDelayed(soundId, elapsed); //避免与快递公司语音重叠
        } else if (lastSoundId == R.raw.please_select_phone_hint) {//如果上条语音是请选择手机号，这一条延迟播放
            if (lastPlayTime == 0) {
                play(soundId, false, 1);
            } else {
                // Here the delay counts from the last play of any sound, which is the phone hint
                // itself because lastSoundId still names it.
                long elapsed = System.currentTimeMillis() - lastPlayTime;
                playDelayed(soundId, elapsed);
            }
        } else {
            play(soundId, false, 1);
        }
    }

    /**
     * 短提示音: toneType 为 ToneGenerator 的音调编号 (如 10、13、14), 静音时不响
     */
    public void playTone(int toneType) {
        if (muted) return;
        // A new ToneGenerator is created on each call at volume 80 on the notification stream. The
        // 150 ms tone is released 300 ms later on the main thread.
        final android.media.ToneGenerator tone = new android.media.ToneGenerator(android.media.AudioManager.STREAM_NOTIFICATION, 80);
        tone.startTone(toneType, 150);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(tone::release, 300);
    }

    public void playRepeated(int soundId, int loop) {
        play(soundId, false, loop);
    }

    private int getCompanyVoiceRes(String companyName) {
        // A null name throws NullPointerException in the string switch; unknown names give -1.
        switch (companyName) {
            case "中通快递":
                return R.raw.zhongtong;
            case "邮政快递":
            case "邮政包裹":
            case "邮政快递包裹":
                return R.raw.youzheng;
            case "顺丰速运":
                return R.raw.shunfeng;
            case "韵达速递":
                return R.raw.yunda1;
            case "圆通速递":
                return R.raw.yuantong;
            case "申通快递":
                return R.raw.shentong;
            case "百世快递":
                return R.raw.baishi;
            case "天天快递":
                return R.raw.tiantian;
            case "极兔快递":
                return R.raw.jitu;
            case "优速快递":
                return R.raw.yousu;
            case "德邦快递":
                return R.raw.debang;
            case "京东快递":
                return R.raw.jingdong;
            case "龙邦快递":
                return R.raw.longbang;
            default:
                return -1;
        }
    }

    public void playCompanyVoice(String companyName) {
        int id = getCompanyVoiceRes(companyName);
        if (id < 0 ) return;
        // This time lets playWithDelayRules hold back package_inputed so it does not overlap this
        // prompt. The call goes straight to play and bypasses playThrottled.
        lastRequestTime = System.currentTimeMillis();
        playRepeated(id, 2);
    }

    public void play(final int soundId, final boolean stopOldSound, final int loop) {
        // Recorded before the sample is ready, so throttling counts from the request even when the
        // sound must load first.
        lastPlayTime = System.currentTimeMillis();
        lastSoundId = soundId;
        if (soundIds.get(String.valueOf(soundId)) != null) {
            playOnStream((Integer) soundIds.get(String.valueOf(soundId)), stopOldSound, loop);
        } else {
            releaseIfExhausted();
            // Here soundId is a raw resource id that is loaded directly; releaseIfExhausted may
            // have just emptied soundIds and replaced the pool.
            soundIds.put(String.valueOf(soundId), soundPool.load(application, soundId, 1));
            loadedCount++;
            soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playOnStream((Integer) soundIds.get(String.valueOf(soundId)), stopOldSound, loop));
        }
    }

    private void playOnStream(int soundId, boolean stopOldSound, int loop) {
        if (stopOldSound && currentStreamId != null) {
            soundPool.stop(currentStreamId);
        }
        // Volume follows the ring stream, so a current level of 5 out of a maximum of 7 gives
        // about 0.71 for both channels. Priority 0 and rate 1 play at normal speed.
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Get maximum volume for a specific stream type
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // Get current volume for a specific stream type
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        // Compute the ratio of current volume to maximum volume
        float volumeRatio = currentVolume / maxVolume;
        currentStreamId = soundPool.play(soundId, volumeRatio, volumeRatio, loop, 0, 1);
    }

    public void releaseIfExhausted() {
        // The rebuilt pool starts empty and the digits are not reloaded here; play and playDigit
        // load samples again on their next request.
        if (loadedCount >= 255) {
            soundIds.clear();
            soundPool.release();
            soundPool = null;
            loadedCount = 0;
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 1);
        }
    }

    public void preload(final int soundId) {
        if (soundIds.get(String.valueOf(soundId)) != null) {
            playOnStream((Integer) soundIds.get(String.valueOf(soundId)), false, 1);
        } else {
            releaseIfExhausted();
            try {
                // soundId is an index into soundResIds, not a resource id as in play. Indexes
                // outside 0–17 throw ArrayIndexOutOfBoundsException, which the catch does not
                // cover. The cache key is the index too, so preload(3) shares digit 3's entry.
                soundIds.put(String.valueOf(soundId), soundPool.load(application, soundResIds[soundId], 1));
                loadedCount++;
                soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> playOnStream((Integer) soundIds.get(String.valueOf(soundId)), false, 1));
            } catch (Resources.NotFoundException ex) {
                ex.getMessage();
            }
        }
    }
}
