/*
 * Turns BACnet I-Am replies into device entries. iAmReceived picks a device class from the model
 * name and reads serial number, IP address and firmware revision through the shared
 * BacnetNetwork.localDevice. It registers a new entry with DeviceVectors unless touchSmartDevice
 * reports the serial as known. Each matching reply is logged, known or not, while the other
 * callbacks only print a fixed line.
 */
package com.lanveza.bacnet;

import com.serotonin.bacnet4j.RemoteDevice;
import com.serotonin.bacnet4j.RemoteObject;
import com.serotonin.bacnet4j.event.DeviceEventAdapter;
import com.serotonin.bacnet4j.type.enumerated.PropertyIdentifier;
import com.serotonin.bacnet4j.util.RequestUtils;
import com.lanveza.enocean.TKO.StcBacnetDevice;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;

import java.awt.Color;
import java.io.Serializable;
import java.util.Properties;

public final class DiscoveryListener extends DeviceEventAdapter implements Serializable  
{
  private static final long serialVersionUID = 2255378794394474230L;
  
  private static Properties language = AirConfig.getLanguage();
  
  /**
   * Color of the log line appended for each matching device.
   */
  private Color messageColor = AirConfig.getUiColor("mes.output.rcvBACnetMessage");
  
  
  @Override
  public final void listenerException(Throwable e) 
  {
    // The Throwable is not printed, so listener errors leave only this fixed line.
    System.out.println("DiscoveryTest listenerException");
  }

  @Override
  public final void iAmReceived(RemoteDevice device) 
  {
    try
    {
      String modelname = device.getModelName();
      // Names containing "eBox", or all of "STC", "/IP" and "V3", take this branch; a name that
      // also matches the V4 test lands here because this test comes first. Other models are
      // ignored with no log.
      if((modelname.contains("eBox")) ||
         ((modelname.contains("STC")) && 
          (modelname.contains("/IP")) && 
          (modelname.contains("V3"))))
      {
        // The serial number property is parsed as a decimal long and used as the device id; the
        // log shows it in hex after "0x".
        long enoID = Long.parseLong(RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.serialNumber).toString());
        
        // Only when touchSmartDevice returns false are the address and firmware read and a new
        // device added; otherwise only the log line is written.
        if(!DeviceVectors.touchSmartDevice(enoID))
        {
          String ipString = RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.ipAddress).toString();
          // The property text is taken as bracketed, comma-separated hex octets, e.g.
          // "[c0,a8,0,a]" gives 0xc0, 0xa8, 0x00, 0x0a; values above 0x7f become negative through
          // the byte cast.
          String ipStringPrep = ipString.replace("[", "");
          ipStringPrep = ipStringPrep.replace("]", "");
          String[] ipStringPieces = ipStringPrep.split(",");
          byte[] ipAddress = new byte[4];
          ipAddress[0] = (byte)Integer.parseInt(ipStringPieces[0], 16);
          ipAddress[1] = (byte)Integer.parseInt(ipStringPieces[1], 16);
          ipAddress[2] = (byte)Integer.parseInt(ipStringPieces[2], 16);
          ipAddress[3] = (byte)Integer.parseInt(ipStringPieces[3], 16);
          
          String firmwareString = RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.firmwareRevision).toString();
          String versionFW = "";
          String versionFWDummy = "";

          StcBacnetDevice newEnoDevice = new StcBacnetDevice(enoID);
          newEnoDevice.setIpAddressBytes(ipAddress);
          // Only the text before the first comma is kept; with no comma, indexOf returns -1,
          // substring throws and the final catch drops the device silently.
          String version = firmwareString.substring(0, firmwareString.indexOf(","));
          // build a numeric version, each dotted part padded to two digits
          for(int i = 0; i < version.length(); i++)
          {
            if(version.charAt(i) != '.')
            {
              versionFWDummy += version.charAt(i);
            }
            else
            {
              if(versionFWDummy.length() < 2)
              {
                versionFW += "0" + versionFWDummy;
              }
              else
              {
                versionFW += versionFWDummy;
              }
              versionFWDummy = "";
            }
          }
          
          // The last part has no dot after it, so it is padded here; e.g. "2.1.15" yields "02",
          // "01", "15", so versionFW is "020115" and parses to 20115. Parts longer than two digits
          // are kept unchanged.
          if(versionFWDummy.length() < 2)
          {
            versionFW += "0" + versionFWDummy;
          }
          else
          {
            versionFW += versionFWDummy;
          }
          // The dotted text and the packed number are stored separately.
          newEnoDevice.setFirmwareVersion(version);
          newEnoDevice.setVersionFw(Long.parseLong(versionFW));
          DeviceVectors.addSmartDevice(newEnoDevice);  
        }  
        AirConfig.appendLog(language.getProperty("BACnetClient.eBoxReceived") + " 0x" + BitUtil.longToHex(enoID, false), 12, this.messageColor, false, false);
      }
      else if((modelname.contains("STC")) && 
              (modelname.contains("/IP")) &&
               (modelname.contains("V4")))
      {
        long enoID = Long.parseLong(RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.serialNumber).toString());
        
        if(!DeviceVectors.touchSmartDevice(enoID))
        {
          String ipString = RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.ipAddress).toString();
          String ipStringPrep = ipString.replace("[", "");
          ipStringPrep = ipStringPrep.replace("]", "");
          String[] ipStringPieces = ipStringPrep.split(",");
          byte[] ipAddress = new byte[4];
          ipAddress[0] = (byte)Integer.parseInt(ipStringPieces[0], 16);
          ipAddress[1] = (byte)Integer.parseInt(ipStringPieces[1], 16);
          ipAddress[2] = (byte)Integer.parseInt(ipStringPieces[2], 16);
          ipAddress[3] = (byte)Integer.parseInt(ipStringPieces[3], 16);
          
          String firmwareString = RequestUtils.getProperty(BacnetNetwork.localDevice, device, PropertyIdentifier.firmwareRevision).toString();
          String versionFW = "";
          String versionFWDummy = "";

          // Same parsing as the first branch, but the result is a StcBacnetIp4Device, whose
          // setters take the dotted text and the packed number.
          StcBacnetIp4Device newEnoDevice = new StcBacnetIp4Device(enoID);
          newEnoDevice.setIpAddressBytes(ipAddress);
          String version = firmwareString.substring(0, firmwareString.indexOf(","));
          for(int i = 0; i < version.length(); i++)
          {
            if(version.charAt(i) != '.')
            {
              versionFWDummy += version.charAt(i);
            }
            else
            {
              if(versionFWDummy.length() < 2)
              {
                versionFW += "0" + versionFWDummy;
              }
              else
              {
                versionFW += versionFWDummy;
              }
              versionFWDummy = "";
            }
          }
          
          if(versionFWDummy.length() < 2)
          {
            versionFW += "0" + versionFWDummy;
          }
          else
          {
            versionFW += versionFWDummy;
          }
          newEnoDevice.setVersionText(version);
          newEnoDevice.setVersionFW(Long.parseLong(versionFW));
          DeviceVectors.addSmartDevice(newEnoDevice);
        }
        AirConfig.appendLog(language.getProperty("BACnetClient.eBoxReceived") + " 0x" + BitUtil.longToHex(enoID, false), 12, this.messageColor, false, false);
      }
    }
    catch(Exception error){}
  }

  @Override
  public final void iHaveReceived(RemoteDevice d, RemoteObject o) 
  {
    // I-Have replies are not processed; only this fixed line is printed.
    System.out.println("DiscoveryTest iHaveReceived");
  }
}
