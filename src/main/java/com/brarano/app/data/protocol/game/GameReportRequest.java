package com.brarano.app.data.protocol.game;

import com.brarano.app.data.protocol.BaseRequest;

/**
 * One move of the small game played in a call (GameReportManager), code 151. gameId is the
 * call's game, vgId the small game, gT its type, uid the reporting user and otherId the other
 * player. type says what happened: 0 report started, 1 step (step = score, paid = 1 when the
 * step was paid for), 2 round cancelled, 4 answer (index, answer), 9 choice. Fields a move does
 * not use stay null and are left out of the JSON.
 */
public class GameReportRequest extends BaseRequest {
    private String gameId;
    private String vgId;
    private String uid;
    private String otherId;
    private Integer gT;
    /**
     * type is a plain int, so it is always sent, even when it is 0. The boxed fields are sent only
     * once a setter fills them.
     */
    private int type;
    private Integer step;
    private Integer paid;
    private Boolean choice;
    private Integer index;
    private String answer;

    public GameReportRequest(String gameId, String vgId, String uid, int type) {
        this.gameId = gameId;
        this.vgId = vgId;
        this.uid = uid;
        this.type = type;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    /**
     * Boxes into gT, so that key appears only after this call.
     */
    public void setGameType(int gT) {
        this.gT = gT;
    }

    /**
     * Sets step and paid together, so a step never goes out without its paid flag. For example,
     * setStep(30, 1) sends step 30 as paid.
     */
    public void setStep(int step, int paid) {
        this.step = step;
        this.paid = paid;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setAnswer(int index, String answer) {
        this.index = index;
        this.answer = answer;
    }

    @Override
    public int getCode() {
        return 151;
    }
}
