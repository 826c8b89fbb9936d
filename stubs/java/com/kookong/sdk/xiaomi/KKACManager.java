// Stand-in for the Kookong SDK's KKACManager: AC state in ACStateControl, IR pattern from CodeHelper for the key that changed.
package com.kookong.sdk.xiaomi;

import android.text.TextUtils;

import com.hzy.tvmao.ir.ac.ACModelState;
import com.hzy.tvmao.ir.ac.ACStateControl;
import com.hzy.tvmao.ir.ac.IRConstants;
import com.hzy.tvmao.ir.encode.CodeHelper;
import com.hzy.tvmao.util.Serializer;

import java.util.HashMap;

public class KKACManager {
    private ACStateControl control = new ACStateControl();
    private int remoteId;
    private HashMap<Integer, String> exts;
    private CodeHelper codeHelper;
    // state of the last pattern, to tell which key the next one is for
    private int lastPower = -1;
    private int lastModel;
    private int lastTemperature;
    private int lastWindSpeed;
    private int lastUDWindDirect;

    public void initIRData(int remoteId, HashMap<Integer, String> exts) {
        this.remoteId = remoteId;
        this.exts = exts;
        control = new ACStateControl();
        control.updateAllModel(exts);
        release();
        init();
    }

    public void init() {
        if (exts != null && codeHelper == null) {
            codeHelper = new CodeHelper(remoteId, exts);
        }
    }

    public void release() {
        if (codeHelper != null) {
            codeHelper.close();
            codeHelper = null;
        }
    }

    public void setACState(String state) {
        if (!TextUtils.isEmpty(state)) {
            Object restored = Serializer.deserialize(state);
            if (restored != null) {
                control = (ACStateControl) restored;
            }
        }
    }

    public String getACState() {
        return Serializer.serialize(control);
    }

    public int getPowerState() {
        return control.getPowerState();
    }

    public void changePowerState() {
        control.changePowerState();
    }

    // mode lists exist only once the IR data is in
    public void changeACModel() {
        if (exts != null) {
            control.changeACModel();
        }
    }

    public boolean isHeatCanUse() {
        return control.isHeatCanUse();
    }

    public boolean isCoolCanUse() {
        return control.isCoolCanUse();
    }

    public void changeModelToHeatOrCool(int model) {
        if (exts != null) {
            control.changeModelToHeatOrCool(model);
        }
    }

    public int getWindDirectBtnType() {
        return control.getDirectType();
    }

    public ACModelState getCurrentACModel() {
        return control.getCurrentACModel();
    }

    public int[] getACIRPatternIntArray() {
        if (codeHelper == null) {
            return new int[0];
        }
        ACModelState model = control.getCurrentACModel();
        int[][] frames = codeHelper.buildCodes(control.getPowerState(), model.getModel(), model.getTemperature(),
                model.getWindSpeed(), IRConstants.AC_LR_WIND_DIRECT_SWING, model.getUDWindDirect(), changedFunction(model), null);
        int length = 0;
        for (int[] frame : frames) {
            length += frame.length;
        }
        int[] pattern = new int[length];
        length = 0;
        for (int[] frame : frames) {
            System.arraycopy(frame, 0, pattern, length, frame.length);
            length += frame.length;
        }
        return pattern;
    }

    private int changedFunction(ACModelState model) {
        int function = IRConstants.FUNCTION_POWER;
        if (control.getPowerState() == lastPower) {
            if (model.getModel() != lastModel) {
                function = IRConstants.FUNCTION_MODE;
            } else if (model.getTemperature() > lastTemperature) {
                function = IRConstants.FUNCTION_TEMPERATURE_UP;
            } else if (model.getTemperature() < lastTemperature) {
                function = IRConstants.FUNCTION_TEMPERATURE_DOWN;
            } else if (model.getWindSpeed() != lastWindSpeed) {
                function = IRConstants.FUNCTION_WIND_SPEED;
            } else if (model.getUDWindDirect() != lastUDWindDirect) {
                function = model.getUDWindDirect() == IRConstants.AC_UD_WIND_DIRECT_SWING
                        ? IRConstants.FUNCTION_UD_WIND_MODE_SWING : IRConstants.FUNCTION_UD_WIND_MODE_FIX;
            }
        }
        lastPower = control.getPowerState();
        lastModel = model.getModel();
        lastTemperature = model.getTemperature();
        lastWindSpeed = model.getWindSpeed();
        lastUDWindDirect = model.getUDWindDirect();
        return function;
    }
}
