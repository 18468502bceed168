// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm.listener;

import com.tqltech.tqlpencomm.BLEException;
import com.tqltech.tqlpencomm.bean.Dot;
import com.tqltech.tqlpencomm.bean.ElementCode;
import com.tqltech.tqlpencomm.bean.PenStatus;

/** Pen events; PenCommAgent delivers them on the main thread. */
public interface TQLPenSignal {
    void onConnected();
    void onDisconnected();
    void onConnectFailed();
    void onReceiveDot(Dot dot);
    void onReceiveOfflineStrokes(Dot dot);
    void onReceivePresssureValue(int PressureValue, int status);
    void onOfflineDataList(int offlinePackageNum);
    void onStartOfflineDownload(boolean result);
    void onStopOfflineDownload(boolean result);
    void onFinishedOfflineDownload(boolean result);
    void onReceiveOfflineProgress(int progress);
    void onPenAutoPowerOnSetUpResponse(boolean b);
    void onPenAutoShutdownSetUpResponse(boolean b);
    void onPenBeepSetUpResponse(boolean b);
    void onPenChangeLedColorResponse(boolean b);
    void onPenContinueOfflineDataTransferResponse(boolean b);
    void onPenDeleteOfflineDataResponse(boolean b);
    void onPenDotTypeResponse(boolean b);
    void onPenFactoryResetSetUpResponse(boolean b);
    void onPenLedConfigResponse(boolean b);
    void onPenNameSetupResponse(boolean b);
    void onPenPauseOfflineDataTransferResponse(boolean b);
    void onPenSensitivitySetUpResponse(boolean b);
    void onPenTimetickSetupResponse(boolean b);
    void onPenWriteCustomerIDResponse(boolean b);
    void onReceiveElementCode(ElementCode elementCode);
    void onReceivePenAutoOffTime(int time);
    void onReceivePenAutoPowerOnModel(boolean b);
    void onReceivePenBeepModel(boolean b);
    void onReceivePenAllStatus(PenStatus penStatus);
    void onReceivePenBtFirmware(String s);
    void onReceivePenCustomer(String s);
    void onReceivePenDataType(byte b);
    void onReceivePenEnableLed(boolean b);
    void onReceivePenHandwritingColor(int i);
    void onReceivePenLedConfig(int i);
    void onReceivePenMcuVersion(String s);
    void onReceivePenMemory(int i);
    void onReceivePenSensitivity(int i);
    void onException(BLEException e);
    void onReceivePenMac(String macAddr);
    void onReceivePenBattery(int battery, boolean status);
    void onReceivePenTime(long time);
    void onReceivePenName(String penName);
    void onReceivePenDotType(int DotType);
    void onReceivePenTypeInt(int penTypeInt);
    void onReceivePenType(String penType);
    void onWriteCmdResult(int success);
}
