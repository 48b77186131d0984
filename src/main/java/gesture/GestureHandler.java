/*
 * Translates Android GestureDetector callbacks on a player cell into PlayerControlListener calls.
 * onDown resets the per-gesture flags and emulates a double tap; onScroll detects a drag
 * direction, latches the first one found in lastDirection, and routes the drag by the listener's
 * mode flags to plain cell moves, a PTZ fling sequence (handleFling) or an EPTZ translate sequence
 * (handleTranslate). onFling passes the gesture to handleTouchEnd, which closes whichever sequence
 * is active and clears the latched direction. The started and active flags and lastDirection are
 * shared by these calls, so they only make sense in the down, scroll, fling order a
 * GestureDetector delivers.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.player.cell.LayoutPolicy;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

import logging.Logger2;

public class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private PlayerControlListener listener;
    private LayoutPolicy controlListener;

    public GestureHandler(PlayerControlListener resizeListstener, LayoutPolicy ctrlListstener) {
        listener = resizeListstener;
        controlListener = ctrlListstener;
    }

    /**
     * Passed to onCellMoveEnd as the handled flag; within this class it is only ever assigned
     * false.
     */
    boolean translateHandled=false;
    /**
     * flingStarted becomes true only once the listener accepts onFlingBegin; flingActive holds
     * that answer and is cleared when the fling ends. Both are reset by each onDown.
     */
    boolean flingStarted=false;
    boolean flingActive=false;
    /**
     * Same pairing as the fling flags, for the EPTZ translate sequence started by
     * onTranslateBegin.
     */
    boolean translateStarted=false;
    boolean translateActive=false;
    /**
     * First non-null direction detected during the current drag; it stays fixed until
     * handleTouchEnd or a double tap clears it.
     */
    Direction lastDirection=null;
    /**
     * Ends the current gesture. Without PTZ and EPTZ it only reports onCellMoveEnd. With either
     * one, a gesture that has no direction and no active translate reports move end and returns
     * false. A gesture with a direction or an active translate finishes its active fling or
     * translate, or reports move end, and then clears lastDirection.
     */
    public boolean handleTouchEnd(MotionEvent ev, MotionEvent e1, float distanceX, float distanceY){
        // Neither PTZ nor EPTZ: the end is reported directly and the latched direction is dropped.
        if(!listener.isEnableEPTZ() && !listener.isEnablePTZ()){
            listener.onCellMoveEnd(ev,e1,distanceX,distanceY,lastDirection,translateHandled);
            lastDirection=null;
            return true;
        }else{

            // Nothing was recognised and no translate is running: the end goes out unhandled;
            // lastDirection is already null here.
            if(lastDirection==null && !translateActive){
                listener.onCellMoveEnd(ev,e1,distanceX,distanceY,lastDirection,translateHandled);
                return false;
            }
            // Cleared before finishing, and neither finish method sets it, so this path returns
            // false and the fallback onCellMoveEnd below receives false.
            translateHandled=false;
            if(lastDirection!=null || translateActive){
                Logger2.debug("apptest","doEndTask:"+ lastDirection);
                // A fling takes precedence over a translate if both are marked active.
                if(flingActive){
                    finishFling(ev,e1,distanceX,distanceY,lastDirection);
                    flingActive=false;
                }
                else if(translateActive){
                    finishTranslate(ev,e1,distanceX,distanceY,lastDirection);
                    translateActive=false;
                }else{
                    listener.onCellMoveEnd(ev,e1,distanceX,distanceY,lastDirection,translateHandled);
                }
                lastDirection=null;
                return translateHandled;
            }
        }
        return translateHandled;
    }


    /**
     * Closes a PTZ fling only if one was started and is still active; when the listener's
     * onFlingEnd returns false, the end falls back to onCellMoveEnd with handled true. The
     * parameter lastDirection shadows the field.
     */
    public void finishFling(MotionEvent ev, MotionEvent e1, float distanceX, float distanceY,Direction lastDirection ){

        if(flingStarted&& flingActive){
            Logger2.debug("apptest","translate:onFlingEnd");
            boolean action = listener.onFlingEnd(lastDirection);
            if(!action)listener.onCellMoveEnd(ev,e1,distanceX,distanceY,lastDirection,true);
            flingStarted =false;
            flingActive=false;
        }
    }

    /**
     * Drives a PTZ fling from successive scroll events. With no direction it returns
     * translateHandled and changes nothing. The first call asks onFlingBegin; if refused, the step
     * goes out as a plain move and flingStarted stays false, so the next scroll asks again. Once
     * started, each later call sends onFlinging. Returns whether a fling is active.
     */
    public boolean handleFling(Direction lastDirection,MotionEvent ev, MotionEvent e1, float distanceX, float distanceY ){

        if(lastDirection==null){return translateHandled;}
        if(!flingStarted){
            flingActive=listener.onFlingBegin(lastDirection);

            if(flingActive){
                Logger2.debug("apptest","translate:onFlingBegin:"+ lastDirection);
                flingStarted=true;
            }else{
                // Uses the latched field, not the parameter; when called from onScroll both hold
                // the same value.
                listener.onCellMoving(ev,e1,distanceX,distanceY,this.lastDirection);
            }

        }else  if(flingStarted &&  flingActive){
            Logger2.verbose("apptest","onFlinging:"+ lastDirection);
            listener.onFlinging(lastDirection);
        }
        return flingActive;
    }

    /**
     * Same shape as finishFling for the EPTZ translate, except that the fallback onCellMoveEnd
     * uses the field lastDirection rather than the parameter.
     */
    public void finishTranslate(MotionEvent ev, MotionEvent e1, float distanceX, float distanceY,Direction lastDirection ){

        if(translateStarted && translateActive){
            Logger2.debug("apptest","onTranslateEnd");
            boolean action = listener.onTranslateEnd(lastDirection);
            if(!action)listener.onCellMoveEnd(ev,e1,distanceX,distanceY,this.lastDirection,true);
            translateActive =false;
            translateStarted=false;
        }

    }

    /**
     * Unlike handleFling, this runs even with no direction. After onTranslateBegin is accepted,
     * each scroll sends onTranslate with the raw screen position of e1, which onScroll fills with
     * the current move event, not the down event.
     */
    public boolean handleTranslate(Direction lastDirection,MotionEvent ev, MotionEvent e1, float distanceX, float distanceY){
        if(!translateStarted){
            translateActive=listener.onTranslateBegin();
            if(translateActive){
                Logger2.debug("apptest","translate:onTranslateBegin");
                translateStarted=true;
            }else{
                // A refused begin leaves translateStarted false, so the next scroll asks
                // onTranslateBegin again.
                listener.onCellMoving(ev,e1,distanceX,distanceY,this.lastDirection);
            }

        }else  if(translateStarted &&  translateActive){
            listener.onTranslate(e1.getRawX(),e1.getRawY());
        }
        return translateActive;
    }



    /**
     * Bounds that a diagonal drag's absolute slope must fall strictly between; flatter or steeper
     * drags are tested as straight moves.
     */
    private float minRate = 0.2F;
    private float maxRate = 5.6F;
    /**
     * onScroll passes the down event as ev and the current event as e1, so a positive ev minus e1
     * in x means the finger moved left, and in y that it moved up. Diagonals need more than 40 px
     * of travel on both axes and an absolute slope within (0.2, 5.6). Straight moves need more
     * than 40 px of travel, a per-event distance over 15 and under 20 px of drift on the other
     * axis. Example: 100 left and 50 up gives slope 0.5, so Left_up; 300 left and 50 up gives
     * about 0.17, too flat for a diagonal and too much drift for Left, so null.
     */
    protected Direction detectDirection(MotionEvent ev,MotionEvent e1, float distanceX, float distanceY) {

        if (ev.getX() - e1.getX() > 40.0F && ev.getY() - e1.getY() > 40.0F && this.slope(ev, e1) > this.minRate && this.slope(ev, e1) < this.maxRate) {
            return Direction.Left_up;
        }else if (e1.getX() - ev.getX() > 40.0F && ev.getY() - e1.getY() > 40.0F && this.slope(ev, e1) > -this.maxRate && this.slope(ev, e1) < -this.minRate) {
            return Direction.Right_up;
        }else if (ev.getX() - e1.getX() > 40.0F && e1.getY() - ev.getY() > 40.0F && this.slope(ev, e1) > -this.maxRate && this.slope(ev, e1) < -this.minRate) {
            return Direction.Left_down;
        }else if (e1.getX() - ev.getX() > 40.0F && e1.getY() - ev.getY() > 40.0F && this.slope(ev, e1) > this.minRate && this.slope(ev, e1) < this.maxRate) {
            return Direction.Right_down;
        }else if (ev.getX() - e1.getX() > 40.0F && Math.abs(distanceX) > 15.0F && Math.abs(ev.getY() - e1.getY()) < 20.0F) {
            return Direction.Left;
        }else if (e1.getX() - ev.getX() > 40.0F && Math.abs(distanceX) > 15.0F && Math.abs(ev.getY() - e1.getY()) < 20.0F) {
            return Direction.Right;
        }else if (ev.getY() - e1.getY() > 40.0F && Math.abs(distanceY) > 15.0F && Math.abs(ev.getX() - e1.getX()) < 20.0F) {
            return Direction.Up;
        }else if (e1.getY() - ev.getY() > 40.0F && Math.abs(distanceY) > 15.0F && Math.abs(ev.getX() - e1.getX()) < 20.0F) {
            return Direction.Down;
        }else {
            return null;
        }
    }

    /**
     * Rise over run between the two events; the diagonal checks only reach it after the x
     * difference exceeds 40 in magnitude, so the divisor is never zero there.
     */
    private float slope(MotionEvent ev,MotionEvent e1) {
        return (ev.getY() - e1.getY()) / (ev.getX() - e1.getX());
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * 上次点击事件的时间
     */
    long lastTapTime = 0;

    /**
     * Starts each gesture by clearing both sequence flags and reporting onCellMoveDown. It also
     * emulates a double tap, with lastTapTime 0 meaning no pending tap: a single-pointer down
     * within 300 ms of the previous one fires onDoubleClick, clears the timer and latched
     * direction, and returns true. Example: downs 250 ms apart fire it; 400 ms apart, the later
     * down just becomes the new pending tap.
     */
    @Override
    public boolean onDown(MotionEvent e) {//模拟双击

        flingStarted =false;
        translateStarted=false;
        flingActive=false;
        translateActive=false;
        listener.onCellMoveDown(e);


        if (lastTapTime == 0) {
            lastTapTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTapTime < 300 && e.getPointerCount() == 1) {
                listener.onDoubleClick();
                lastTapTime=0;
                lastDirection=null;
                return true;
            } else {
                lastTapTime=currentTime;
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Multi-pointer scrolls are ignored. Any scroll cancels a pending tap, so a drag cannot form
     * half of a double tap.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent ev, float distanceX, float distanceY) {
        if(e1.getPointerCount()>1 || ev.getPointerCount()>1){return false;}
        lastTapTime=0;
        Direction direction = detectDirection(e1,ev, distanceX,distanceY);

        // Only the first detected direction is kept, so later wobble in the same drag cannot
        // change it.
        if(lastDirection==null && direction!=null){
            lastDirection=direction;
        }


        // With no special mode the drag is a plain cell move. Sit position suppresses routing
        // entirely; otherwise PTZ wins over EPTZ, and fish eye alone routes nothing beyond
        // onScrollMoveing.
        if(!listener.isEnableSitPosition() && !listener.isEnableEPTZ() && !listener.isEnablePTZ() && !listener.isEnableFishEye()){
            listener.onCellMoving(e1,ev,distanceX,distanceY,lastDirection);
        }else if(!listener.isEnableSitPosition()){
            if (listener.isEnablePTZ()) {
                handleFling(lastDirection,e1,ev,distanceX,distanceY);
            }else if(listener.isEnableEPTZ()){
                handleTranslate(lastDirection,e1,ev,distanceX,distanceY);
            }
        }
        // Always sent, with the direction detected for this event rather than the latched one.
        listener.onScrollMoveing(e1,ev,distanceX,distanceY,direction);


        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Multi-pointer flings are ignored. The velocities travel in the distance parameters of
     * onFlingMoveing and handleTouchEnd; this is the only place in the class that calls
     * handleTouchEnd.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if(e1.getPointerCount()>1 || e2.getPointerCount()>1){return false;}
        Logger2.debug("apptest","onFling:"+ lastDirection);
        listener.onFlingMoveing(e1,e2,velocityX,velocityY,lastDirection);

        handleTouchEnd(e1,e2,velocityX,velocityY);
        return false;
    }
}
