/*
 * Models one configurable device reached over remote management. It holds 32 channels of
 * per-channel settings, eight time entries, global date and time values and a list of learned
 * sensors, and it persists these as XML. Before the device takes commands it must be unlocked:
 * startLearnMode sends the three keys and waits, on a SwingWorker, until setConfigEnabled reports
 * activation, then reissues the command that asked for it. readConfig and readSensorMessage
 * rebuild the state from incoming frames. sendConfig writes the state back in three phases and
 * then waits for acknowledgeConfig and acknowledgeLearnedSensor. The volatile flags are the state
 * shared between GUI callers, receive callbacks and the worker threads.
 */
package com.lanveza.enocean.TKO;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.enocean.RemoteManagement;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.gui.AirConfig;
import com.lanveza.gui.ProgressDialog;
import com.lanveza.gui.SensorListPane;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.ConfigFiles;
import com.lanveza.util.IconLoader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML persists only the annotated fields. Runtime flags, counters, the timer and the
 * profile list are rebuilt on load, not saved.
 */
@Root(name = "TKO_MSG_SVR")
public class MsgSvrDevice
    implements SensorInfo,
               ActionListener,
               Serializable, Cloneable {
	
	/**
	 * Read once when the class loads, from AirConfig. Every progress text and dialog text in this
	 * class is looked up here by key.
	 */
	private static Properties language = AirConfig.getLanguage();

    private static final long serialVersionUID = 1L;
    private boolean unusedFlag = false;
    /**
     * The value -1 marks a device made from a description only. sendCommand, startLearnMode and
     * sendConfig each take a separate path for it.
     */
    @Element(name="EnoceanID")
    private long enoceanID;
    /**
     * While false, readConfig, readSensorMessage and addSensor still change the data but skip
     * AirConfig.refreshActiveEditor. Only setVisible changes it.
     */
    private boolean visible = false;
    
    //PROFILE
    private final String[] profiles = {
    		"4BS",
    		"FF-FF-00",
    		"F6-02-01", 
    		"F6-02-02",
    		"F6-02-03",
    		"F6-04-01",
    		"D5-00-01",
    		"D5-00-02",
    		"A5-02-01",
    		"A5-02-02",
    		"A5-02-03",
    		"A5-02-04",
    		"A5-02-05",
    		"A5-02-06",
    		"A5-02-07",
    		"A5-02-08",
    		"A5-02-09",
    		"A5-02-10",
    		"A5-02-0A",
    		"A5-02-0B",
    		"A5-02-10",
    		"A5-02-11",
    		"A5-02-12",
    		"A5-02-13",
    		"A5-02-14",
    		"A5-02-15",
    		"A5-02-16",
    		"A5-02-17",
    		"A5-02-18",
    		"A5-02-19",
    		"A5-02-1A",
    		"A5-02-1B",
    		"A5-02-20",
    		"A5-02-30",
    		"A5-04-01",
    		"A5-04-02",
    		"A5-04-03",
    		"A5-06-01",
    		"A5-10-02",
    		"A5-06-02",
    		"A5-07-01",
    		"A5-07-02",
    		"A5-08-01",
    		"A5-10-01",
    		"A5-10-03",
    		"A5-10-05",
    		"A5-10-08",
    		"A5-10-0C",
    		"A5-10-10",
    		"A5-10-12",
    		"A5-10-13",
    		"A5-10-14",
    		"A5-10-16",
    		"A5-10-17",
    		"A5-10-18",
    		"A5-10-19",
    		"A5-10-1A",
    		"A5-10-1B",
    		"A5-10-1C",
    		"A5-10-1D",
    		"A5-10-1E",
    		"A5-20-01",
    		"A5-38-08"};
    
    /**
     * Each sensor's channel field holds the 0-based channel index. addSensor, assignSensors and
     * copyFrom add entries, getSensorsOnChannel filters them, and sendConfig transmits only the
     * ones on enabled channels. The list is optional in the XML, so an empty file section leaves
     * it empty.
     */
    @ElementList(data=true, inline=true, name="Sensors", required=false)
    private Vector<EnoceanSensor> learnedDevices = new Vector<EnoceanSensor>();
    /**
     * compareTo reads the signal strength of this frame. While it is null, compareTo treats every
     * pair as equal.
     */
    private SensorMessage lastMessage = null;
    /**
     * Stays true for one second after touch and is reported by isTeachIn.
     */
    private boolean timerRunning = false;
    /**
     * Replaced on every touch. actionPerformed compares event sources against this field, so only
     * the current timer clears the flag.
     */
    private Timer blinkTimer;
    /**
     * Holds a localized placeholder until the message constructor builds a dotted version string.
     */
    private String version = language.getProperty("TKO_STCMSGSVR.VersionStr");
    
    //FLAGS
    private int teachValue = 0;
    /**
     * Set from outside through setConfigEnabled and polled by worker threads, hence volatile. It
     * decides whether a command is sent directly or goes through startLearnMode first.
     */
    private volatile boolean sensorActive = false;
    /**
     * Set through setAuthFailed. It ends the learn-mode wait early and stops commands 2, 3 and 170
     * from starting learn mode. startLearnMode clears it each time.
     */
    private volatile boolean wrongCode = false;
    /**
     * Zero means unknown. copyFrom skips its version prompt when the source's value is zero.
     */
    private long firmwareId = 0;
    /**
     * Command 1 clears it and readSensorMessage sets it on the "ff-ff-ff" terminator. The
     * config-request worker polls it.
     */
    private volatile boolean configReceived = false;
    /**
     * Reported by isAutoReadSkipped.
     */
    private boolean requested = false;
    /**
     * allSent is set by acknowledgeConfig. sentCount counts learn frames sent and ackCount counts
     * acknowledgeLearnedSensor calls. sendConfig resets all three and treats allSent with ackCount
     * >= sentCount as success.
     */
    private volatile boolean allSent = false;
    private int sentCount = 0;
    private volatile int ackCount = 0;
    /**
     * Reported by getStatus. sendConfig sets 0 when it starts. It becomes 1 after an acknowledged
     * send and 2 when learn mode times out or acknowledgements stay missing.
     */
    private int state = 0;
    /**
     * When true, an unacknowledged send sets state 2 straight away and shows no retry prompt.
     */
    private boolean bulkConfig = false;
    
    //CONFIG
    @Element(name="Key1")
    private int key1 = AppSettings.key1;
    @Element(name="Key2")
    private int key2 = AppSettings.key2;
    @Element(name="Key3")
    private int key3 = AppSettings.key3;
    @Element(name="Description", required=false)
    private String shortDesc;
    @Element (name="Location", required=false)
    private String longDesc;
    /**
     * Holds the channel byte of the last frame readConfig read (0 for the global frame). copyFrom
     * copies it, but no outgoing frame uses it.
     */
    @Element(name="Channel")
    private int channel = 0x10; 
    /**
     * Only stored and returned through its accessors. No frame uses it.
     */
    private int selectedChannel = 0; 
    /**
     * Persisted and copied by copyFrom, but no frame here sends it.
     */
    @Element(name="Repeater")
    private int repeater = 0; 
    @Element(name="DaylightSaving")
    private int daylightSaving = 0; 
    @Element(name="Day")
    private int day = 0; 
    @Element(name="Month")
    private int month = 0; 
    @Element(name="Year")
    private int year = 0; 
    @Element(name="Hour")
    private int hour = 0; 
    @Element(name="Minute")
    private int minute = 0; 
    /**
     * When true, sendConfig sends the computer's current clock and ignores day through minute.
     */
    @Element(name="Realtime")
    private boolean realTime = true; 
    /**
     * Set from byte 5 of the first message. It stays 32 when the device was built without a
     * message.
     */
    @Element(name="ChannelAmount")
    private int channel_amount = 32;
    
    /**
     * There are eight time entries, each a (weekday, hour, minute) triplet. Entry i sits at bytes
     * 16+3i to 18+3i of the global frame, so entry 7 uses bytes 37 to 39.
     */
    @Element(name="CT_Weekday")
    int [] ct_weekday = {0x7F,0x7F,0x7F,0x7F,0x7F,0x7F,0x7F,0x7F};
    
    @Element(name="CT_Hour")
    int [] ct_hour = new int[8];
    @Element(name="CT_Minute")
    int [] ct_minute = new int[8];
    
    /**
     * Only channels flagged here get their own settings frame, and only their sensors are sent.
     * The flags are packed into bytes 6 to 9 of the global frame.
     */
    @Element(name="ChannelMatrix")
    boolean [] channelMatrix = new boolean[32];
    /**
     * Valid values are 0, 1 and 2. Value 1 maps to bit 2 and value 2 to bit 3 of the per-channel
     * settings byte, and readConfig decodes the same bits.
     */
    @Element(name="HC_Settings")
    int [] h_c_settings = new int[32];
    @Element(name="PI")
    boolean [] pi = new boolean[32];
    @Element(name="ImvertCO")
    boolean [] invertCO = new boolean[32];
    
    /**
     * All 32-entry arrays are indexed by channel number minus 1. sendConfig casts each value to a
     * byte, so only the low 8 bits go out: 300 is sent as 44.
     */
    @Element(name="BaseSP")
    int [] baseSP = {100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100,100};
    @Element(name="Offset")
    int [] offset = new int[32];
    @Element(name="FreezeProtection")
    int [] freezeprot = {7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7};
    @Element(name="ChangeOver")
    int [] changeover = {44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44,44};
    @Element(name="NightSetback")
    int [] nightSB = new int[32];
    @Element(name="AP")
    int [] ap = {50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50} ; 
    @Element(name="AI")
    int [] ai = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    @Element(name="UAV")
    int [] uav = new int[32];
    @Element(name="LAV")
    int [] lav = new int[32];
    @Element(name="Party")
    int [] party = new int[32];
    @Element(name="SensorFailure")
    int [] sensorFailure = {255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255,255};
    @Element(name="SendInterval")
    int [] sendInterval = {3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3};
    @Element(name="CT_Index")
    int [] ctIndex = new int[32];
    
    /**
     * Fixed at 32 and returned by getMessageLimit.
     */
    private int maxDevices = 32;
    /**
     * readConfig and readSensorMessage refresh it, and so does the start of a config request. The
     * request's 3-second window is measured from it, so each arriving frame extends the wait.
     */
    private long lastReceived = 0;
    private boolean bulkMaster = false;
    private boolean preset = false;
    
    /**
     * Leaves every field at its declared default, with enoceanID at 0 rather than -1.
     */
    public MsgSvrDevice()
    {

    }
    

    public MsgSvrDevice(String argDesc)
    {
        // An ID of -1 takes separate paths in sendCommand and startLearnMode.
        enoceanID = -1;
        this.shortDesc = argDesc;
    }

    /**
     * The description falls back to the ID in decimal when DeviceVectors has none. With a message,
     * its data must hold at least 10 bytes, or an ArrayIndexOutOfBoundsException escapes.
     */
    public MsgSvrDevice(long argEnOceanID, SensorMessage argMessage)
    {
        String sD;
        enoceanID = argEnOceanID;

        if ((sD = DeviceVectors.getSensorDescription(argEnOceanID)) != null) {
            shortDesc = sD;
        }
        else {
            shortDesc = Long.toString(argEnOceanID);
        }
        // May be null. getLabel turns null into an empty string.
        longDesc = DeviceVectors.getSensorLongName(argEnOceanID);

        if (argMessage != null) {
            // Bytes 6..9 of the first message are read as one 32-bit firmware ID and also printed
            // byte by byte as the version string. copyFrom compares devices by this firmware
            // ID.
            firmwareId = BitUtil.getLongBits(argMessage.getData(), 6 * 8, 4 * 8);
            version = (argMessage.getData()[6] & 0xFF) + "." + (argMessage.getData()[7] & 0xFF) + "." + (argMessage.getData()[8] & 0xFF) + "." +
                      (argMessage.getData()[9] & 0xFF);
        }
        else {
            firmwareId = 0x00000000;
            version = language.getProperty("TKO_STCMSGSVR.VersionStr");
        }
        if (argMessage != null) {
            // Byte 5 of the first message gives the channel count. The arrays stay 32 long
            // whatever it says.
            channel_amount = argMessage.getData()[5] & 0xFF;
        }
        lastMessage = argMessage;
    }

 
    public final int getDaylightSaving() {
        return daylightSaving;
    }

    public final void setDaylightSaving(int daylightSaving) {
        this.daylightSaving = daylightSaving;
    }

    public final int getDay() {
        return day;
    }


    public final void setDay(int day) {
        this.day = day;
    }


    public final int getMonth() {
        return month;
    }


	public final int getChannelAmount() {
        return channel_amount;
    }
    
    public final void setMonth(int month) {
        this.month = month;
    }


    public final int getYear() {
        return year;
    }


    public final void setYear(int year) {
        this.year = year;
    }


    public final int getHour() {
        return hour;
    }


    public final void setHour(int hour) {
        this.hour = hour;
    }


    public final int getMinute() {
        return minute;
    }


    public final void setMinute(int minute) {
        this.minute = minute;
    }


    public final boolean isRealTime() {
        return realTime;
    }


    public final void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    /**
     * These getters return the live arrays, so a caller writing into them changes the device
     * directly. The indexed setters throw ArrayIndexOutOfBoundsException outside 0 to 7 for the
     * time arrays and 0 to 31 for the per-channel arrays.
     */
    public final int[] getCtWeekday() {
        return ct_weekday;
    }


    public final void setCtWeekday(int index, int ct_weekday) {
        this.ct_weekday[index] = ct_weekday;
    }


    public final int[] getCtHour() {
        return ct_hour;
    }


    public final void setCtHour(int index, int ct_hour) {
        this.ct_hour[index] = ct_hour;
    }


    public final int[] getCtMinute() {
        return ct_minute;
    }


    public final void setCtMinute(int index, int ct_minute) {
        this.ct_minute[index] = ct_minute;
    }


    public final boolean[] getChannelMatrix() {
        return channelMatrix;
    }


    public final void setChannelMatrix(int index, boolean channelMatrix) {
        this.channelMatrix[index] = channelMatrix;
    }


    public final int[] getHCSettings() {
        return h_c_settings;
    }


    public final void setHCSettings(int index, int h_c_settings) {
        this.h_c_settings[index] = h_c_settings;
    }


    public final boolean[] getPi() {
        return pi;
    }


    public final void setPi(int index, boolean pi) {
        this.pi[index] = pi;
    }


    public final boolean[] getInvertCO() {
        return invertCO;
    }


    public final void setInvertCO(int index, boolean invertCO) {
        this.invertCO[index] = invertCO;
    }


    public final int[] getBaseSP() {
        return baseSP;
    }


    public final void setBaseSP(int index, int baseSP) {
        this.baseSP[index] = baseSP;
    }


    public final int[] getOffset() {
        return offset;
    }


    public final void setOffset(int index, int offset) {
        this.offset[index] = offset;
    }


    public final int[] getFreezeprot() {
        return freezeprot;
    }


    public final void setFreezeprot(int index, int freezeprot) {
        this.freezeprot[index] = freezeprot;
    }


    public final int[] getChangeover() {
        return changeover;
    }


    public final void setChangeover(int index, int changeover) {
        this.changeover[index] = changeover;
    }


    public final int[] getNightSetback() {
        return nightSB;
    }


    public final void setNightSetback(int index, int nightSB) {
        this.nightSB[index] = nightSB;
    }


    public final int[] getAp() {
        return ap;
    }


    public final void setAp(int index, int ap) {
        this.ap[index] = ap;
    }


    public final int[] getAi() {
        return ai;
    }


    public final void setAi(int index, int ai) {
        this.ai[index] = ai;
    }


    public final int[] getUav() {
        return uav;
    }


    public final void setUav(int index, int uav) {
        this.uav[index] = uav;
    }


    public final int[] getLav() {
        return lav;
    }


    public final void setLav(int index, int lav) {
        this.lav[index] = lav;
    }


    public final int[] getParty() {
        return party;
    }


    public final void setParty(int index, int party) {
        this.party[index] = party;
    }


    public final int[] getSensorFailure() {
        return sensorFailure;
    }


    public final void setSensorFailure(int index, int sensorFailure) {
        this.sensorFailure[index] = sensorFailure;
    }


    public final int[] getSendInterval() {
        return sendInterval;
    }


    public final void setSendInterval(int index, int sendInterval) {
        this.sendInterval[index] = sendInterval;
    }


    public final int[] getCtIndex() {
        return ctIndex;
    }


    public final void setCtIndex(int index, int ctIndex) {
        this.ctIndex[index] = ctIndex;
    }

    public final int getSelectedChannel() {
        return selectedChannel;
    }

    public final void setSelectedChannel(int argSelectedChannel) {
        this.selectedChannel = argSelectedChannel;
    }

    /**
     * When shortDesc is null, empty or the literal text "null", the decimal ID is used instead: ID
     * 123 gives "123".
     */
    @Override
    public final String getDescription()
    {
        if (shortDesc == null || shortDesc.equals("null") || shortDesc.equals("")) {
            return new StringBuilder().append(enoceanID).toString();
        }
        else {
            return shortDesc;
        }
    }

    @Override
    public final String getLabel()
    {
        if (longDesc == null) {
            return "";
        }
        else {
            return longDesc;
        }
    }

    @Override
    public final void setDescription(String argShortDesc) {
        shortDesc = argShortDesc;
    }

    @Override
    public final void setLabel(String argLocation) {
        this.longDesc = argLocation;
    }  

    @Override
    public final long getEnoceanID() {
        return enoceanID;
    }
    
    /**
     * The hex form without a prefix. sendConfig uses it in the XML file name "0x<hex>.xml".
     */
    @Override
    public final String getEnoceanIdString()
    {
        return BitUtil.longToHex(enoceanID, false);
    }
    /**
     * Reports the activation flag that startLearnMode waits for.
     */
    @Override
    public final boolean isLearning()
    {
        return sensorActive;
    }
    @Override
    public final void setConfigEnabled(boolean argActive)
    {
        sensorActive = argActive;
    }
    /**
     * Returns the authentication-failure flag set through setAuthFailed.
     */
    @Override
    public final boolean isMessageServer()
    {
        return wrongCode;
    }
    @Override
    public final void setAuthFailed(boolean argWrongCode)
    {
        wrongCode = argWrongCode;
    }
    public final String[] getProfiles()
    {
        return profiles;
    }
    @Override
    public final SensorMessage getLastMessage()
    {
        return lastMessage;
    }
    @Override
    public final int getKey1()
    {
        return key1;
    }
    @Override
    public final void setKey1(int key1)
    {
        this.key1 = key1;
    }

    @Override
    public final int getKey2()
    {
        return key2;
    }
    @Override
    public final void setKey2(int key2)
    {
        this.key2 = key2;
    }

    @Override
    public final int getKey3()
    {
        return key3;
    }
    @Override
    public final void setKey3(int key3)
    {
        this.key3 = key3;
    }

	/**
	 * Replaces the sensors of one channel. It first deletes every stored sensor on argChannel,
	 * stepping i back after each removal so the shifted next element is not skipped. It then
	 * stamps argChannel on each sensor of argVector and appends it. An empty argVector simply
	 * clears the channel.
	 */
	public final void assignSensors(Vector<EnoceanSensor> argVector, int argChannel)
    {
		for(int i = 0; i < learnedDevices.size(); i++)
    	{
    		if(learnedDevices.get(i).getChannel() == argChannel)
    		{
    			learnedDevices.remove(i);
    			i--;
    		}
    	}
		for(int i = 0; i < argVector.size(); i++)
    	{
    		argVector.get(i).setChannel(argChannel);
    		learnedDevices.add(argVector.get(i));
    	}    	
    }
	
     /**
      * Object.clone copies fields one by one, so the clone shares the arrays, the sensor Vector
      * and the timer with this device. The class implements Cloneable, so the catch is never
      * reached and null is not returned.
      */
     private MsgSvrDevice cloneDevice()
    {
        MsgSvrDevice theClone = null;

        try {
            theClone = (MsgSvrDevice)super.clone();
        }
        catch (CloneNotSupportedException e) {
            // ALL OK
        }
        return theClone;
    }

    /**
     * Sends one remote-management command. If the device is not yet active, commands 1, 2, 3 and
     * 170 go through startLearnMode instead. After activation, that method calls this one again
     * with the same number, and the active branch then sends the frame.
     */
    @Override
    public final void sendCommand(int argMessageType)
    {
        byte[] ba;

        // Every command frame shares the same five header bytes. Byte 5 carries the command number
        // and byte 6 its parameter.
        ba = new byte[7];
        ba[0] = 0x02;
        ba[1] = 0x22;
        ba[2] = 0x00;
        ba[3] = 0x02;
        ba[4] = (byte)0xFF;

        switch (argMessageType) {
            case 0: {

                ba[5] = 0x00;
                ba[6] = (byte)0x00;
                // Sent only when the device is active or has the -1 ID; otherwise the call does
                // nothing. sendConfig uses this command to finish.
                if (sensorActive || enoceanID == -1) {
                    AirConfig.sendRemoteMan(enoceanID, ba);
                }
            }
            break;

            case 1: {

                // Cleared before sending, so that only a terminator arriving after this request
                // counts.
                configReceived = false;
                ba[5] = 0x01;
                ba[6] = (byte)0x00;
                if (!sensorActive) {
                	startLearnMode(1);
                }
                else {
                    AirConfig.sendRemoteMan(enoceanID, ba);
                    
                    SwingWorker<Void, Integer> configTask = new SwingWorker<Void, Integer>() {
                        @Override
                        protected Void doInBackground() {
                            firePropertyChange("progressInfo", null,
                                               language.getProperty("TKO_STCMSGSVR.ReqConfigData.Text"));
                            firePropertyChange("indeterminate", null, true);

                            // The deadline is lastReceived + 3000 ms, and incoming config frames
                            // keep moving lastReceived forward. So the wait ends 3 seconds after
                            // the last frame, or when the terminator arrives.
                            lastReceived = System.currentTimeMillis();

                            while (!configReceived && ((lastReceived + 3000) > System.currentTimeMillis())) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // When it times out, the worker marks itself done, which closes the
                            // progress dialog, and then shows an error dialog. The config fields
                            // keep whatever frames did arrive.
                            if (!configReceived) {
                            	firePropertyChange("state", null, StateValue.DONE);
                            	JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
  				        				 									  language.getProperty("TKO_STCMSGSVR.NoConfigData.Text"),
                                                                              language.getProperty("TKO_STCMSGSVR.NoConfigData.Title"),
                                                                              JOptionPane.ERROR_MESSAGE);
                            }
                            return null;
                        }
                    };

                    ProgressDialog progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
                    			                                                      language.getProperty("TKO_STCMSGSVR.ReqConfigData.Title"),
                                                                                      configTask, false);
                    progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

                    configTask.execute();
                }
            }
            break;

            case 2: {

                ba[5] = 0x02;
                ba[6] = (byte)0x00;
                // Commands 2, 3 and 170 do not start learn mode while an authentication failure is
                // recorded. They silently do nothing until the flag is cleared.
                if (!sensorActive) {
                    if (!(wrongCode)) {
                    	startLearnMode(2);
                    }
                }
                else {
                    AirConfig.sendRemoteMan(enoceanID, ba);
                }
            }
            break;

            case 3: {

                ba[5] = 0x03;
                ba[6] = (byte)0x00;
                if (!sensorActive) {
                    if (!(wrongCode)) {
                    	startLearnMode(3);
                    }
                }
                else {
                    AirConfig.sendRemoteMan(enoceanID, ba);
                }
            }
            break;

            case 170: {

                ba[5] = (byte)0xAA;
                ba[6] = (byte)teachValue;
                if (!sensorActive) {
                    if (!(wrongCode)) {
                    	startLearnMode(170);
                    }
                }
                else {
                	
                	// teachValue is copied so the worker waits for the value that was sent, even
                	// if setSubMode changes the field meanwhile.
                	final int finalInt = teachValue;
                    AirConfig.sendRemoteMan(enoceanID, ba);
                    
                    SwingWorker<Void, Integer> identTask = new SwingWorker<Void, Integer>() {
                        @Override
                        protected Void doInBackground() {
                            firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.IdentDevice.Text"));
                            firePropertyChange("indeterminate", null, true);

                            long starttime = System.currentTimeMillis();

                            // The wait is teachValue seconds long: a value of 5 keeps the dialog
                            // open about 5000 ms. A value of 0 ends at once.
                            while ((starttime + (finalInt * 1000)) > System.currentTimeMillis()) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    };

                    ProgressDialog progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
                                                                                      language.getProperty("TKO_STCMSGSVR.IdentDevice.Title"),
                                                                                      identTask, false);
                    progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

                    identTask.execute();
                }
            }
            break;

            case 250: {

                ba[5] = (byte)0xFA;
                ba[6] = 0x00;
                // Sent unconditionally, with no learn-mode check.
                AirConfig.sendRemoteMan(enoceanID, ba);
            }
            break;
            
            case 255:
                // These use broadcast helpers of RemoteManagement rather than a frame addressed to
                // this ID. A teachValue outside 0 to 3 sends nothing.
                switch (teachValue) {
                   case 0:
                        RemoteManagement.sendIdentification((byte)0x22,(byte)2);
                        break;
                   case 1:
                        RemoteManagement.sendIdentificationSweep((byte)0x22,(byte)2);
                        break;
                   case 2:
                       RemoteManagement.sendIdentificationWithRssi((byte)0x22,(byte)2);
                       break;
                   case 3:
                       RemoteManagement.sendIdentificationWithMinutes((byte)0x22,(byte)2);
                       break;
                   default:                      
                        break;
                }
            break;
        }
    }

    @Override
    public final void startLearnMode(final int argCallerID)
    {

        AirConfig.unlockTcm();
        // Cleared first, so a failure left over from an earlier attempt cannot end this attempt's
        // wait.
        wrongCode = false;

        // The unlock frame is 16 bytes long. Byte 4 is 0x00 here, where commands use 0xFF.
        byte[] ba = new byte[16];

        ba[0] = 0x02;
        ba[1] = 0x22;
        ba[2] = 0x00;
        ba[3] = 0x02;
        ba[4] = 0x00;

        // Byte 5 is random except for bit 7, which is cleared for the -1 ID and set for a real
        // one.
        int settings = (byte)BitUtil.randomInt(0x7F);

        if (enoceanID == -1) {
            settings = BitUtil.clearBit(settings, 7);
        }
        else {
            settings = BitUtil.setBit(settings, 7);
        }
        ba[5] = (byte)settings;

        // without configuration code the key bytes are filled with random values
        if ((key1 == 0) && (key2 == 0) && (key3 == 0)) {
            for (int i = 0; i < 10; i++) {
                ba[6 + i] = (byte)BitUtil.randomInt(0xFF);
            }
        }
        else {
            // With keys set, the encoded pairs go to bytes 6–7 (key2), 9–10 (key3) and 13–14
            // (key1). Bytes 8, 11, 12 and 15 are random filler.
            byte[] configCodeArray = BitUtil.encodeConfigCode(key2, 3);

            ba[6] = configCodeArray[0];
            ba[7] = configCodeArray[1];
            ba[8] = (byte)BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(key3, 1);
            ba[9] = configCodeArray[0];
            ba[10] = configCodeArray[1];
            ba[11] = (byte)BitUtil.randomInt(0xFF);
            ba[12] = (byte)BitUtil.randomInt(0xFF);

            configCodeArray = BitUtil.encodeConfigCode(key1, 6);
            ba[13] = configCodeArray[0];
            ba[14] = configCodeArray[1];
            ba[15] = (byte)BitUtil.randomInt(0xFF);
        }

        AirConfig.sendRemoteMan(enoceanID, ba);
        // The caller number decides what happens after activation: -1 does nothing more, 255
        // starts sendConfig, and any other value reissues that command.
        final int callerID = argCallerID;
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {

            @Override
            protected Void doInBackground() {

                final long starttime = System.currentTimeMillis();
                // The -1 ID gets no activation feedback. The worker just waits two fixed 3-second
                // phases. Only caller 255 then goes on, with sendConfig(true) so that learn mode
                // is not started again.
                if (enoceanID == -1) {
                    AirConfig.unlockTcm();

                    firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text1"));
                    firePropertyChange("indeterminate", null, true);

                    while ((starttime + 3000) > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
                    firePropertyChange("indeterminate", null, true);

                    final long secondStart = System.currentTimeMillis();
                    while ((secondStart + 3000) > System.currentTimeMillis()) {
                        try {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    switch(callerID) {
	                    case 255:
	                    	sendConfig(true);
	                    	break;
	                    
	                    default:
	                    	break;
                    }


                    return null;
                }
                firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SetLRNMode.Text2"));
                firePropertyChange("indeterminate", null, true);

                // For a real ID, the wait lasts up to 10 s and ends early when sensorActive or
                // wrongCode is set. Both flags are set from outside this class through setConfigEnabled
                // and setAuthFailed.
                while (!sensorActive && !wrongCode && ((starttime + 10000) > System.currentTimeMillis())) {
                    try {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // sendConfig and sendCommand run on this worker thread. Any dialogs and workers
                // they start are created from here.
                if (sensorActive) {

                    switch (callerID) {
                    	case -1:
                        	break;
                        	
	                    case 255:
	                    	sendConfig(false);
	                    break;
	
	                    default:
	                    	sendCommand(callerID);
	                    break;
                    }
                }
                else {
                	
                	// Reached on timeout or when wrongCode was set. The original command is
                	// dropped, and getStatus reports failure.
                	state = 2;
                }
                return null;
            }
        };
        ProgressDialog progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
                                                                    language.getProperty("TKO_STCMSGSVR.SetLRNMode.Title"),
                                                                    task, false);
        progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());

        task.execute();

    }

    @Override
    public final void updateFromMessage(SensorMessage argMessage) {
        this.lastMessage = argMessage;
    }

    /**
     * Decodes one configuration frame from the device. Channel byte 0 marks the global frame:
     * channel flags, daylight saving, date, time and the eight time entries. Any other value marks
     * the settings frame for that 1-based channel.
     */
    public final void readConfig(SensorMessage argMessage)
    {
        lastReceived = System.currentTimeMillis();
        lastMessage = argMessage;

        try {
            channel = argMessage.getData()[5] & 0xFF;    
            int settingsBlock;
            int ch;
            
            if(channel == 0)
            {
            	// Bytes 6 to 9 hold the channel flags most significant first: byte 6 covers
            	// channels 24–31 and byte 9 covers channels 0–7, bit i for channel offset i.
            	// sendConfig packs them back the same way.
            	settingsBlock = argMessage.getData()[6] & 0xFF;   
            	for(int i = 0; i< 8; i++)
            	{
            		if (BitUtil.isBitSet(settingsBlock, i))
                    {
            			channelMatrix[i+24] = true;
                    }
                    else
                    {
                    	channelMatrix[i+24] = false;
                    }
            	}
            	
            	settingsBlock = argMessage.getData()[7] & 0xFF; 
            	for(int i = 0; i< 8; i++)
            	{
            		if (BitUtil.isBitSet(settingsBlock, i))
                    {
            			channelMatrix[i+16] = true;
                    }
                    else
                    {
                    	channelMatrix[i+16] = false;
                    }
            	}
            	
            	settingsBlock = argMessage.getData()[8] & 0xFF; 
            	for(int i = 0; i< 8; i++)
            	{
            		if (BitUtil.isBitSet(settingsBlock, i))
                    {
            			channelMatrix[i+8] = true;
                    }
                    else
                    {
                    	channelMatrix[i+8] = false;
                    }
            	}
            	
            	settingsBlock = argMessage.getData()[9] & 0xFF; 
            	for(int i = 0; i< 8; i++)
            	{
            		if (BitUtil.isBitSet(settingsBlock, i))
                    {
            			channelMatrix[i] = true;
                    }
                    else
                    {
                    	channelMatrix[i] = false;
                    }
            	}
                
                daylightSaving = argMessage.getData()[10] & 0xFF; 
                
                day = argMessage.getData()[11] & 0xFF;
                month = argMessage.getData()[12] & 0xFF;
                year = argMessage.getData()[13] & 0xFF;
                hour = argMessage.getData()[14] & 0xFF;
                minute = argMessage.getData()[15] & 0xFF;
                
                // Triplet i comes from bytes 16+3i to 18+3i, so the global frame must hold at
                // least 40 bytes.
                for(int i = 0; i < 8; i++)
                {
                    ct_weekday[i] = argMessage.getData()[16+i*3] & 0xFF;
                    ct_hour[i] = argMessage.getData()[17+i*3] & 0xFF;
                    ct_minute[i] = argMessage.getData()[18+i*3] & 0xFF;
                }
            }
            else
            {
            	
            	settingsBlock = argMessage.getData()[6] & 0xFF;
            	// A channel byte above 32, or a frame shorter than 20 bytes, throws here. The
            	// catch below then reports invalid data, after some fields may already have
            	// changed.
            	ch = channel-1;
            	
            	invertCO[ch] = BitUtil.isBitSet(settingsBlock, 0);
                
                pi[ch] = BitUtil.isBitSet(settingsBlock, 1);
                
                // Bit 3 wins when both bits are set: 2 if bit 3, else 1 if bit 2, else 0.
                if(BitUtil.isBitSet(settingsBlock, 3))
            	{
                	h_c_settings[ch] = 2;
            	}
            	else if(BitUtil.isBitSet(settingsBlock, 2))
            	{
            		h_c_settings[ch] = 1;
            	}
            	else
            	{
            		h_c_settings[ch] = 0;
            	}
                
                // Bytes 7 to 19 map in order to base set point, offset, freeze protection, night
                // setback, changeover, AP, AI, UAV, LAV, party, sensor failure, send interval and
                // time-entry index. sendConfig writes them in the same order.
                baseSP[ch] = argMessage.getData() [7] & 0xFF;
                offset[ch] = argMessage.getData()[8] & 0xFF;
                freezeprot[ch] = argMessage.getData()[9] & 0xFF;
                nightSB[ch] = argMessage.getData()[10] & 0xFF;
                changeover[ch] = argMessage.getData()[11] & 0xFF;
                ap[ch] = argMessage.getData()[12] & 0xFF;
                ai[ch] = argMessage.getData()[13] & 0xFF;
                uav[ch] = argMessage.getData()[14] & 0xFF;
                lav[ch] = argMessage.getData()[15] & 0xFF;   
                party[ch] = argMessage.getData()[16] & 0xFF;
                sensorFailure[ch] = argMessage.getData()[17] & 0xFF;
                sendInterval[ch] = argMessage.getData()[18] & 0xFF;
                ctIndex[ch] = argMessage.getData()[19] & 0xFF;
            }
           
            if (!visible) {
                return;
            }
            // Refreshes the editor for either frame kind, but only while the device is visible.
            AirConfig.refreshActiveEditor();
        }       
        catch (Exception e) {
            e.printStackTrace();

            JOptionPane.showMessageDialog(AirConfig.getMainFrame(),
            							  language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Text"),
            							  language.getProperty("TKO_STCMSGSVR.InvalidConfigData.Title"),
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Handles one sensor entry reported by the device. Byte 12 carries the 1-based channel and
     * byte 13 the settings flags. The profile "ff-ff-ff", in either case, is not a sensor: it
     * marks the end of the list.
     */
    public final void readSensorMessage(SensorMessage argMessage, String argProfile, long argEnOceanID)
    {
        lastReceived = System.currentTimeMillis();
        int settingsBlock = argMessage.getData()[13] & 0xFF;   
        // The channel goes on air 1-based (sendConfig writes index + 1) and is kept as the index.
        int channel = (argMessage.getData()[12] & 0xFF) - 1;
        if (!argProfile.equals("ff-ff-ff") && !argProfile.equals("FF-FF-FF")) {
            boolean tempSensorType = BitUtil.isBitSet(settingsBlock, 1);
            // Bit 4 is stored as boolean 0 on the sensor, and sendConfig writes it back as bit 4.
            boolean checkDestination = BitUtil.isBitSet(settingsBlock, 4);

            if (argProfile.equals("F6-02-01") ||
                argProfile.equals("F6-02-02") ||
                argProfile.equals("F6-03-01") ||
                argProfile.equals("F6-03-02")) {

            	EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
            	sensor.setBooleanAt(0,checkDestination);
                
                boolean tempChannel = BitUtil.isBitSet(settingsBlock, 5);
	            boolean tempButton = BitUtil.isBitSet(settingsBlock, 6);
	            
	            // The sensor type follows from bits 1, 5 and 6. With bit 1 clear, bit 5 gives type
	            // 1 and no bit 5 gives type 0. With bit 1 set, the pair (bit 5, bit 6) maps
	            // (1,0)→3, (1,1)→2, (0,0)→5 and (0,1)→4. sendConfig reverses this mapping.
	            if (!tempSensorType) {
	                if (!tempChannel) {
	                    sensor.setSensorType(0);
	                }
	                else {
	                    sensor.setSensorType(1);
	                }
	            }
	            else {
	                if (tempChannel && !tempButton) {
	                    sensor.setSensorType(3);
	                }
	                else if (tempChannel && tempButton) {
	                    sensor.setSensorType(2);
	                }
	                else if (!tempChannel && !tempButton) {
	                    sensor.setSensorType(5);
	                }
	                else if (!tempChannel && tempButton) {
	                    sensor.setSensorType(4);
	                }
	            }
	            // Each call appends, so a sensor reported twice is stored twice, once for every
	            // report.
	            addSensor(sensor,channel);
	            
            }
            else if (argProfile.equals("F6-04-01")) {
            	EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
                sensor.setBooleanAt(0,checkDestination);
            	
                // Bit 3 selects type 1. Without it the type is set to 0 explicitly.
                boolean tempTypeB = BitUtil.isBitSet(settingsBlock, 3);
                
                if(tempTypeB)
            	{
            		sensor.setSensorType(1);
            	}
            	else
            	{
            		sensor.setSensorType(0);
            	}
	            addSensor(sensor,channel);
            }
            else if (argProfile.equals("F6-10-00")) {
            	EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
                sensor.setBooleanAt(0,checkDestination);
                addSensor(sensor,channel);
            }
            else if (argProfile.equals("D5-00-01")) {
            	EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
            	sensor.setBooleanAt(0,checkDestination);
            	
            	// Without bit 1, no type is set and the sensor keeps whatever type EnoceanSensor
            	// starts with.
            	if(tempSensorType)
            	{
            		sensor.setSensorType(1);
            	}
            	addSensor(sensor,channel);
            }
            else if(argProfile.startsWith("A5-07"))
            {
            	
            	boolean tempOccType = BitUtil.isBitSet(settingsBlock, 3);
            	EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
            	sensor.setBooleanAt(0,checkDestination);
            	
            	if(tempOccType)
            	{
            		sensor.setSensorType(1);
            	}
            	addSensor(sensor,channel);
            	
            } else {
            	
            	 // Any other profile is stored with only ID, profile and channel. No flag bits are
            	 // decoded.
            	 EnoceanSensor sensor = new EnoceanSensor(argEnOceanID, argProfile);
            	 addSensor(sensor,channel);
            }
          
        }
        else {
            configReceived = true;
        }

        // The terminator and any later sensor frame trigger a refresh while visible. Plain sensor
        // frames already refresh through addSensor.
        if (configReceived && visible) {
            AirConfig.refreshActiveEditor();
        }
    }
    
    
    /**
     * Returns a new Vector holding the same sensor objects, so changes to a returned sensor affect
     * the stored one. A channel with no sensors gives an empty Vector.
     */
    public final Vector<EnoceanSensor> getSensorsOnChannel(int argChannel)
    {
    	Vector<EnoceanSensor> argVec = new Vector<EnoceanSensor>();
    	
    	for(int i = 0; i < learnedDevices.size(); i++)
    	{
    		if(learnedDevices.get(i).getChannel() == argChannel)
    		{
    			argVec.add(learnedDevices.get(i));
    		}
    	}
    	
    	return argVec;
    }
    
    /**
     * Stamps the 0-based channel on the sensor before storing it.
     */
    private void addSensor(EnoceanSensor argSensor, int argChannel)
    {
    	argSensor.setChannel(argChannel);
    	learnedDevices.add(argSensor);
    	if(visible)
    	{
    		AirConfig.refreshActiveEditor();
    	}
    }
        

    public final void clearSensors() {
        learnedDevices.removeAllElements();
    }

    /**
     * Copies keys, global settings and all per-channel settings from another device of this class.
     * Other SensorInfo types fail the cast with ClassCastException. ID, descriptions,
     * selectedChannel, firmware ID and version stay as they are.
     */
    @Override
	public final void copyFrom(SensorInfo argSmartDevice, boolean argCopySensors, boolean argAddSensors)
    {
        MsgSvrDevice argRelay = (MsgSvrDevice)argSmartDevice;

        // The prompt appears only when both firmware IDs are known and differ. Only an explicit No
        // stops the copy; closing the dialog still copies.
        if (!((argRelay.firmwareId == 0) || (firmwareId == argRelay.firmwareId))) {
            if (JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
                                              language.getProperty("VersionMismatch.Text"),
                                              language.getProperty("VersionMismatch.Titel"),
                                              JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
                return;
            }
        }

        key1 = argRelay.key1;
        key2 = argRelay.key2;
        key3 = argRelay.key3;

        channel = argRelay.channel;
        repeater = argRelay.repeater;
        daylightSaving = argRelay.daylightSaving;
        day = argRelay.day;
        month = argRelay.month;
        year = argRelay.year;
        hour = argRelay.hour;
        minute = argRelay.minute;
        realTime = argRelay.realTime;
        channel_amount = argRelay.channel_amount;
        // Arrays are copied, so after this call each device reads and writes its own
        // arrays.
        ct_weekday = argRelay.ct_weekday.clone();
	    ct_hour = argRelay.ct_hour.clone();
	    ct_minute = argRelay.ct_minute.clone();
	    channelMatrix = argRelay.channelMatrix.clone();
	    h_c_settings = argRelay.h_c_settings.clone();
	    pi = argRelay.pi.clone();
	    invertCO = argRelay.invertCO.clone();
	    baseSP = argRelay.baseSP.clone();
	    offset = argRelay.offset.clone();
	    freezeprot = argRelay.freezeprot.clone();
	    changeover = argRelay.changeover.clone();
	    nightSB = argRelay.nightSB.clone();
	    ap = argRelay.ap.clone();
	    ai = argRelay.ai.clone();
	    uav = argRelay.uav.clone();
	    lav = argRelay.lav.clone();
	    party = argRelay.party.clone();
	    sensorFailure = argRelay.sensorFailure.clone();
	    sendInterval = argRelay.sendInterval.clone();
	    ctIndex = argRelay.ctIndex.clone();
	    
        if (argCopySensors) {
        	if(argAddSensors)
        	{
        		// Merge mode: every own sensor whose ID matches a source sensor is removed first,
        		// then all source sensors are appended. The source entries replace matching ones,
        		// and the sensor objects become shared between both devices.
        		for(int i = 0; i < argRelay.learnedDevices.size(); i++)
        		{
        			for(int x = 0; x < learnedDevices.size(); x++)
        			{
        				if(learnedDevices.get(x).getEnoceanId() == argRelay.learnedDevices.get(i).getEnoceanId())
        				{
        					learnedDevices.remove(x);
        					x--;
        				}
        			}
        		}
        		for(int i = 0; i < argRelay.learnedDevices.size(); i++)
        		{
        			learnedDevices.add(argRelay.learnedDevices.get(i));
        		}
        	}
        	else
        	{
	            // Without merge, this device takes the source's Vector object itself, so later
	            // additions or removals show up in both devices.
	            learnedDevices = argRelay.learnedDevices;
        	}
        }

    }

    @Override
    public final void sendConfig(boolean argSkipSetToLRN)
    {
        // A preset device, if one is set, is merged in first, including its sensors.
        // setPreset(false) clears that preset.
        if (DeviceVectors.messageServerDevice != null) {
            copyFrom(DeviceVectors.messageServerDevice, true, true);
        }
        // The state is saved to XML before anything is sent.
        if (AppSettings.customPath != null) {
            ConfigFiles.saveToFolder(this, AppSettings.customPath + "/MSGSVR",
                                     "0x" + getEnoceanIdString() + ".xml");
        }
        state = 0;
        // An inactive device is first put into learn mode with caller 255. Once it reports in,
        // startLearnMode calls sendConfig(false) again, and this time the device is active.
        if (!sensorActive && !argSkipSetToLRN) {
        	startLearnMode(255);
            return;
        }
        // The -1 ID passes this check even when inactive, because it gets no activation feedback.
        if (!sensorActive && enoceanID != -1) {
            state = 2;
            return;
        }

        // Reset here, before the worker starts, so acknowledgements from an earlier send cannot
        // count toward this one.
        sentCount = 0;
        ackCount = 0;
        allSent = false;
        
        SwingWorker<Void, Integer> task = new SwingWorker<Void, Integer>() {
            @Override
            protected Void doInBackground() {
                int tempInt = 0;
                // The global frame is 43 bytes and the learn frame 14. Byte 4 separates the frame
                // kinds: 1 for settings frames, 3 for learn frames.
                byte[] cfgMSG = new byte[43];
                byte[] lrnMSG = new byte[14];
                
                //Channel 0
                cfgMSG[0] = 2;
                cfgMSG[1] = 34;
                cfgMSG[2] = 0;
                cfgMSG[3] = 2;
                cfgMSG[4] = 1;
                cfgMSG[5] = 0;
                
                
                // The channel flags are packed most significant byte first, the same layout
                // readConfig decodes. For example, flags on channels 0 and 9 only give byte 9 =
                // 0x01 and byte 8 = 0x02.
                for(int i = 0; i < 8; i++)
                {
                	if(channelMatrix[i])
                	{
                		tempInt = BitUtil.setBit(tempInt,i);
                	}
                }
                cfgMSG[9] = (byte) tempInt;
                
                tempInt = 0;
                
                for(int i = 8; i < 16; i++)
                {
                	if(channelMatrix[i])
                	{
                		tempInt = BitUtil.setBit(tempInt,i-8);
                	}
                }
                
                cfgMSG[8] = (byte)tempInt;
                
                tempInt = 0;
                
                for(int i = 16; i < 24; i++)
                {
                	if(channelMatrix[i])
                	{
                		tempInt = BitUtil.setBit(tempInt,i-16);
                	}
                }
                
                cfgMSG[7] = (byte)tempInt;
                
                tempInt = 0;
                
                for(int i = 24; i < 32; i++)
                {
                	if(channelMatrix[i])
                	{
                		tempInt = BitUtil.setBit(tempInt,i-24);
                	}
                }
                
                cfgMSG[6] = (byte) tempInt;
                
                cfgMSG[10] = (byte) daylightSaving;
                
                // Calendar.MONTH counts from 0, hence +1. The year is sent as years since 2000,
                // and each value is cut to one byte.
                if(realTime)
                {
                	Calendar cal = Calendar.getInstance();
   				 	cal.setTime(new Date());
   				 
   				 	cfgMSG[11] = (byte) (cal.get(Calendar.DAY_OF_MONTH));
   			   	 	cfgMSG[12] = (byte) (cal.get(Calendar.MONTH)+1);
   			   	 	cfgMSG[13] = (byte) (cal.get(Calendar.YEAR)-2000);
   			   	 	cfgMSG[14] = (byte) (cal.get(Calendar.HOUR_OF_DAY));
   			   	 	cfgMSG[15] = (byte) (cal.get(Calendar.MINUTE)); 
                }
                else
                {
                	cfgMSG[11] = (byte) day;
                	cfgMSG[12] = (byte) month;
                	cfgMSG[13] = (byte) year;
                	cfgMSG[14] = (byte) hour;
                	cfgMSG[15] = (byte) minute;
                }
                    
                int dummy = 0;
                
                for(int i = 0; i < 8; i++)
                {
                	cfgMSG[16+dummy] = (byte) ct_weekday[i];
                	cfgMSG[17+dummy] = (byte) ct_hour[i];
                	cfgMSG[18+dummy] = (byte) ct_minute[i];
                	dummy += 3;
                }
                	
                cfgMSG[40] = (byte) key3;
                cfgMSG[41] = (byte) key2;
                cfgMSG[42] = (byte) key1;
                
                firePropertyChange("progressInfo", null, "Settings");
                firePropertyChange("progress", null, 1);
                
             
                AirConfig.sendRemoteMan(enoceanID,cfgMSG);
                
                //YIELD
                try {
    				// A 1-second pause follows every frame, so the whole send takes about one
    				// second per frame.
    				Thread.sleep(1000);
    			} catch (InterruptedException e1) {
    				e1.printStackTrace();
    			}
                
                
                // One 20-byte frame for each enabled channel, with byte 5 holding the 1-based
                // channel number. Disabled channels send nothing, and the device keeps whatever it
                // had for them.
                for(int i = 0; i < channelMatrix.length; i++)
            	{
                	if(channelMatrix[i])
                	{
                		cfgMSG = new byte[20];
                		cfgMSG[0] = 2;
                		cfgMSG[1] = 34;
                		cfgMSG[2] = 0;
                		cfgMSG[3] = 2;
                		cfgMSG[4] = 1;
                		cfgMSG[5] = (byte) (i+1);
                		
                		// The settings byte carries bit 0 for inverted changeover, bit 1 for PI
                		// and bit 2 or bit 3 for heat/cool values 1 or 2. A value outside 1 and 2
                		// sets neither bit.
                		tempInt = 0;
                		
                		if(invertCO[i])
                        {
                				tempInt = BitUtil.setBit(tempInt,0);
                		}
                		
                		if(pi[i])
                        {
                				tempInt = BitUtil.setBit(tempInt,1);
        				}
                		
                		if(h_c_settings[i] == 1)
        				{
        					tempInt = BitUtil.setBit(tempInt,2);
        				}
                		else if(h_c_settings[i] == 2)
        				{
        					tempInt = BitUtil.setBit(tempInt,3);
        				}
                		
                		cfgMSG[6] = (byte) tempInt;
                		cfgMSG[7] = (byte) baseSP[i];
                		cfgMSG[8] = (byte) offset[i];
                		cfgMSG[9] = (byte) freezeprot[i]; 
                		cfgMSG[10] = (byte) nightSB[i];
                		cfgMSG[11] = (byte) changeover[i];
                		cfgMSG[12] = (byte) ap[i];
                		cfgMSG[13] = (byte) ai[i];
                		cfgMSG[14] = (byte) uav[i];
                		cfgMSG[15] = (byte) lav[i];
                		cfgMSG[16] = (byte) party[i];
                		cfgMSG[17] = (byte) sensorFailure[i]; 
                		cfgMSG[18] = (byte) sendInterval[i];
                		cfgMSG[19] = (byte) ctIndex[i];
                		
                		firePropertyChange("progressInfo", null, "Channel: " + (i+1));
                        firePropertyChange("progress", null, 1);
                		
                		AirConfig.sendRemoteMan(enoceanID,cfgMSG);
                		
                		//YIELD
                		try {
            				Thread.sleep(1000);
            			} catch (InterruptedException e1) {
            				e1.printStackTrace();
            			}
                	}
            	}
                
                lrnMSG[0] = 2;
        		lrnMSG[1] = 34;
        		lrnMSG[2] = 0;
        		lrnMSG[3] = 2;
        		lrnMSG[4] = 3;
                
                // Learn frames go out only for sensors on enabled channels. Byte 12 carries the
                // channel as 1-based, matching what readSensorMessage subtracts on receipt.
                for(int x = 0; x < channelMatrix.length; x++)
            	{
                	if(channelMatrix[x])
                	{
                		Vector<EnoceanSensor> tempVec = getSensorsOnChannel(x);
                		for(int i = 0; i < tempVec.size(); i++)
                		{
                			boolean send = true;
                			tempInt = 0; 
                			
                			// Sensors with profile "4BS" are never sent. They only get a progress
                			// line, and sentCount does not count them.
                			if(tempVec.get(i).getProfile().equals("4BS"))
                    		{
                    			send = false;
                    		}
                			else
                			{
                				
                				  if(tempVec.get(i).getBooleanAt(0))
                                  {
                                          tempInt = BitUtil.setBit(tempInt,4);
                                  }
                				
                				// A5-02 sensors with type 1 get bit 1. The F6-02 and F6-03 branch
                				// mirrors the type decoding in readSensorMessage, for example type
                				// 2 sets bits 1, 5 and 6.
                				if(tempVec.get(i).getProfile().startsWith("A5-02"))
                				{
			                		switch (tempVec.get(i).getSensorType()) 
			                		{
			
										case 1:
											tempInt = BitUtil.setBit(tempInt,1);
											break;
			
										default:
											break;
									}
                				}
                				else if(tempVec.get(i).getProfile().startsWith("F6-02") || 
                						tempVec.get(i).getProfile().startsWith("F6-03"))
                				{
                					switch (tempVec.get(i).getSensorType()) 
					        		{
					        		case 3:
					                    tempInt = BitUtil.setBit(tempInt,1);
					                    tempInt = BitUtil.setBit(tempInt,5);
					                    break;
					                case 5:
					                    tempInt = BitUtil.setBit(tempInt,1);
					                    break;
					                case 2:
					                    tempInt = BitUtil.setBit(tempInt,1);
					                    tempInt = BitUtil.setBit(tempInt,5);
					                    tempInt = BitUtil.setBit(tempInt,6);
					                    break;
					                case 4:
					                    tempInt = BitUtil.setBit(tempInt,1);
					                    tempInt = BitUtil.setBit(tempInt,6);
					                    break;
					                case 1:
					                    tempInt = BitUtil.setBit(tempInt,5);
					                    break;
					                default:
					                    break;
					        		}
                				}
                				else if(tempVec.get(i).getProfile().startsWith("D5-00"))
                				{
                					switch (tempVec.get(i).getSensorType()) 
                					{
                					case 1:
                                        tempInt = BitUtil.setBit(tempInt,1);
                                        break;
                					}
                				}
                				else if(tempVec.get(i).getProfile().startsWith("F6-04"))
                				{
                					switch (tempVec.get(i).getSensorType()) 
                					{
	                					case 0:
	                						tempInt = BitUtil.clearBit(tempInt,3);
	                						break;
	                					case 1:
	                						tempInt = BitUtil.setBit(tempInt,3);
	                						break;
                					}
                				}
                				else if(tempVec.get(i).getProfile().startsWith("A5-07"))
                				{
                					
                					switch (tempVec.get(i).getSensorType()) 
	                				{
	                					case 0:
	                						tempInt = BitUtil.clearBit(tempInt,3);
	                						break;
	                					case 1:
	                						tempInt = BitUtil.setBit(tempInt,3);
	                						break;
	                				}
                					
                				}
                				
                				// The profile splits into three hex bytes: "A5-02-0A" gives 0xA5,
                				// 0x02 and 0x0A. Any other profile not in that form throws
                				// NumberFormatException here and ends the worker.
                				lrnMSG[5] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(0,2), 16);
                				lrnMSG[6] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(3,5), 16);
                				lrnMSG[7] = (byte) Integer.parseInt(tempVec.get(i).getProfile().substring(6), 16);
                			}
                			
                			// Bit 7 is set for reversed operation, also for 4BS sensors, whose
                			// value is then unused.
                			if(tempVec.get(i).isReversedOperation())
                    		{
                    			tempInt = BitUtil.setBit(tempInt,7);
                    		}
                			
                			if(send)
                			{               
                			    // The ID is written big-endian into 8 bytes, and only the low four
                			    // go out as bytes 8 to 11. ID 0x01020304 sends 01 02 03 04.
                			    byte[] sensorID = ByteBuffer.allocate(8).putLong(tempVec.get(i).getEnoceanId()).array();
	                        
	                        	lrnMSG[8] = sensorID[4];
	                        	lrnMSG[9] = sensorID[5];
	                        	lrnMSG[10] = sensorID[6];
	                        	lrnMSG[11] = sensorID[7];
	                        	
	                        	lrnMSG[12] = (byte) (x+1);
	                        	lrnMSG[13] = (byte) tempInt;
	                    		                            
	                        	firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text2") + tempVec.get(i).getEnoceanId());
	                            firePropertyChange("progress", null, i+3);
	                            
	                        	// Counted just before sending, so an acknowledgement can never be
	                        	// matched against a frame not yet counted.
	                        	sentCount++;
	                        	AirConfig.sendRemoteMan(enoceanID,lrnMSG);	
	                        	
	                        	//YIELD
	                    		try {
	                				Thread.sleep(1000);
	                			} catch (InterruptedException e1) {
	                				e1.printStackTrace();
	                			}						
                			}
                			else
                			{
                				firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text3") + tempVec.get(i).getEnoceanId());
	                            firePropertyChange("progress", null, i+3);
                			}
                			
                		}
                	}
            	}
                
                // Success requires that acknowledgeConfig() was called and that acknowledgeLearnedSensor() has
                // matched every learn frame sent. Both are driven from outside this worker. With
                // no sensors sent, only allSent is needed.
                if(allSent && (sentCount - ackCount <= 0))
                {
                	firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
                	   
                	//YIELD
            		try {
        				Thread.sleep(1000);
        			} catch (InterruptedException e1) {
        				e1.printStackTrace();
        			}
               
                	// Command 0 ends the session on the device. The worker then closes its dialog
                	// and records success.
                	sendCommand(0);
                	firePropertyChange("state", null, StateValue.DONE);
                	state = 1;
                	return null;
                }
                
                String message = language.getProperty("TKO_STCMSGSVR.SendConfig.Text7");
                
                int secondsWaited = 0;

                // The worker waits at most 3 more seconds, adding one dot to the progress text
                // each second.
                while ((!allSent || (sentCount - ackCount > 0)) && (secondsWaited < 3)) {
                    message = message + ".";

                    firePropertyChange("progressInfo", null, message);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    secondsWaited++;
                }
                
                if(allSent && (sentCount - ackCount <= 0))
                {
                	firePropertyChange("progressInfo", null, language.getProperty("TKO_STCMSGSVR.SendConfig.Text4"));
                	
                	//YIELD
            		try {
        				Thread.sleep(1000);
        			} catch (InterruptedException e1) {
        				e1.printStackTrace();
        			}
            		
                	sendCommand(0);
                	firePropertyChange("state", null, StateValue.DONE);
                	state = 1;
                	return null;
                }
                
                
                // Closes the progress dialog before the retry question is asked.
                firePropertyChange("state", null, StateValue.DONE);
         
                // Answering Yes restarts the whole send with sendConfig(true), skipping learn
                // mode. That restart runs on this worker thread and repeats the preset merge and
                // the XML save.
                if (!bulkConfig && JOptionPane.showConfirmDialog(AirConfig.getMainFrame(),
                				  language.getProperty("TKO_STCMSGSVR.SendConfig.Text6"),
                				  language.getProperty("TKO_STCMSGSVR.SendConfig.Text5"),
                                  JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                	
                	sendConfig(true);
                } else {
                	
                	state = 2;
                }
                
                return null;
            }
        };

        // The progress maximum is 1 for the global frame, plus one per enabled channel, plus every
        // stored sensor. Two enabled channels and five sensors give 8, even when some sensors sit
        // on disabled channels.
        int amount_of_profiles = 1;
        
        for(int x = 0; x < channelMatrix.length; x++)
    	{
        	if(channelMatrix[x])
        	{
        		amount_of_profiles++;
        	}
    	}
        
        amount_of_profiles += learnedDevices.size();

        ProgressDialog<Void, Integer> progressDialog = new ProgressDialog<Void, Integer>(Window.getWindows()[0],
                                                                    language.getProperty("TKO_STCMSGSVR.SendConfig.Title"),
                                                                    task, false);
        progressDialog.setProgressMax(amount_of_profiles);
        progressDialog.setHeaderIcon(IconLoader.getOemSoftwareIcon());
        task.execute();
    }

    /**
     * Each touch stops the previous timer and starts a new 1-second one. Repeated touches
     * therefore keep isTeachIn true until one second after the last one.
     */
    @Override
    public final void touch() {
        timerRunning = true;
        SensorListPane.refreshList();
        if (blinkTimer != null) {
            blinkTimer.stop();
        }
        blinkTimer = new Timer(1000, this);
        blinkTimer.start();
    }

    @Override
    public final boolean isTeachIn() {
        return timerRunning;
    }

    /**
     * Fires once after one second, clears the flag, refreshes the list and stops the timer.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(blinkTimer)) {
            timerRunning = false;
            SensorListPane.refreshList();
            blinkTimer.stop();
        }
    }

    @Override
    public final void setSubMode(int argInt)
    {
        teachValue = argInt;
    }

    public final String getVersion()
    {
        return version;
    }

    /**
     * Called from outside when the device confirms the config. The sendConfig worker polls
     * allSent.
     */
    @Override
    public final void acknowledgeConfig() {
        allSent = true;
    }

    /**
     * Called from outside once per acknowledged learn frame. The increment on a volatile field is
     * not atomic, so calls are expected from one thread.
     */
    @Override
    public final void acknowledgeLearnedSensor() {
        ackCount++;
    }

    @Override
    public final int getStatus() {
        return state;
    }

    @Override
    public final void setConfiguring(boolean inBulkConfig) {
        bulkConfig = inBulkConfig;
    }

    @Override
    public final boolean isConfigReceived() {
        return configReceived;
    }

    @Override
    public final int getMessageID() {
        return 403;
    }

    @Override
    public final void setIdChanged(boolean argSuccess) {
      
    }
    

    @Override
    public final int getApplication() {
        return -1;
    }

    @Override
    public final boolean isAutoReadSkipped() {
        return requested;
    }

    /**
     * Sets the flag to true whatever the argument is.
     */
    @Override
    public final void setConfigReadDeclined(boolean argSkipAutoRead)
    {
    	requested = true;
    }

    @Override
    public final int getManufacturerID() {
        return 2;
    }

    public final void setVisible(boolean argIsVisible) {
        visible = argIsVisible;
    }

    @Override
    public final int getMessageLimit() {
        return maxDevices;
    }

    @Override
    public final String getProfileName() {
        return "MSG_SVR";
    }

    @Override
    public final int getDirection() {
        return 6;
    }

    @Override
    public final boolean hasIconOverlay() {
        return false;
    }

    @Override
    public final boolean isBulkMaster() {
        return bulkMaster;
    }

    @Override
    public final void setBulkMaster(boolean argBulkMaster) {
        bulkMaster = argBulkMaster;
    }

    @Override
    public final void setPreset(boolean argPreset) {
        preset = argPreset;

        if (!argPreset) {
            DeviceVectors.messageServerDevice = null;
         
        }
    }

    @Override
    public final boolean isPreset() {
        return preset;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneDevice();
    }

    /**
     * Orders devices by the key AirConfig.getCompareTypeFirst selects: 0 signal strength, 1
     * description, 2 label, 3 ID. Any pair without a last message compares equal, and any other
     * key value gives -1.
     */
    @Override
    public int compareTo(Object o1)
    {
        SensorInfo p1 = (SensorInfo)o1;
        MsgSvrDevice p2 = this;

        if (p2.lastMessage == null || p1 == null || p1.getLastMessage() == null) {
            return 0;
        }

        switch (AirConfig.getCompareTypeFirst()) {
            case 0: {
                if (p2.lastMessage.getSignalStrength() == p1.getLastMessage().getSignalStrength()) {
                    return 0;
                }
                if (p2.lastMessage.getSignalStrength() > p1.getLastMessage().getSignalStrength()) {
                    return 1;
                }
                return -1;
            }

            case 1: {
                return p2.getDescription().compareTo(p1.getDescription());
            }

            case 2: {
                return p2.getLabel().compareTo(p1.getLabel());
            }

            case 3: {
            	MsgSvrDevice selfA = p2;
                if (p2.enoceanID == p1.getEnoceanID()) {
                    return 0;
                }
                MsgSvrDevice selfB = p2;
                if (p2.enoceanID > p1.getEnoceanID()) {
                    return 1;
                }
                return -1;
            }
        }
        return -1;
    }
}
