package event;

/**
 * Seconds left on a cell's countdown, for the cell at desk deskNo, box deskBoxNo.
 */
public class BoxCountdownEvent {
    private long countdown;
    private int deskNo;
    private int deskBoxNo;

    public BoxCountdownEvent(long countdown, int deskNo, int deskBoxNo) {
        this.countdown = countdown;
        this.deskNo = deskNo;
        this.deskBoxNo = deskBoxNo;
    }
    
    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getDeskNo() {
        return deskNo;
    }

    public void setDeskNo(int deskNo) {
        this.deskNo = deskNo;
    }

    public int getDeskBoxNo() {
        return deskBoxNo;
    }

    public void setDeskBoxNo(int deskBoxNo) {
        this.deskBoxNo = deskBoxNo;
    }

}
