/*
 * Builds a BACnet/IP stack from the importer's broadcast address and the port and device id in
 * AppSettings, and keeps it in static fields. It then finds devices by broadcasting Who-Is, and a
 * DiscoveryListener handles the I-Am replies. startBacnet and sendWhoIsRetry call each other, and
 * the restarting flag allows only one rebuild per failed broadcast.
 */
package com.lanveza.bacnet;

import com.serotonin.bacnet4j.LocalDevice;
import com.serotonin.bacnet4j.npdu.ip.IpNetwork;
import com.serotonin.bacnet4j.npdu.ip.IpNetworkBuilder;
import com.serotonin.bacnet4j.service.unconfirmed.WhoIsRequest;
import com.serotonin.bacnet4j.transport.DefaultTransport;
import com.lanveza.gui.AirConfig;
import com.lanveza.project.SensorXmlImporter;
import com.lanveza.util.AppSettings;

import java.util.Properties;

import javax.swing.JOptionPane;

public final class BacnetNetwork
{
  public static LocalDevice localDevice;
  
  private static Properties language = AirConfig.getLanguage();
  
  private static IpNetwork ipNetwork;
  
  private static boolean restarting;
  
  public static void startBacnet(SensorXmlImporter nics)
  {
    IpNetworkBuilder ipBuilder = new IpNetworkBuilder().withBroadcast(nics.getBroadcastAddress(), 1);
    ipBuilder.withPort(AppSettings.bacnetPort);
    ipNetwork = ipBuilder.build();
    try
    {
      localDevice = new LocalDevice(AppSettings.bacnetId, new DefaultTransport(ipNetwork));
    }
    catch (Exception error) 
    { 
      error.printStackTrace(); 
    } 
    try
    {
      localDevice.initialize();
      // The listener is registered before the first Who-Is so that I-Am replies to it are not
      // missed.
      localDevice.getEventHandler().addListener(new DiscoveryListener());
      sendWhoIsRetry(nics);
    }
    catch (Exception error) 
    {
      JOptionPane.showMessageDialog(null, language.getProperty("BACnetClient.Error.Text"), language.getProperty("BACnetClient.Error.Title") , JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /**
   * A failed broadcast terminates the stack and rebuilds it; startBacnet then sends Who-Is again
   * through this method. A failure during that restart is only printed.
   */
  public static void sendWhoIsRetry(SensorXmlImporter nics)
  {
    try
    {
      localDevice.sendLocalBroadcast(new WhoIsRequest());
    }
    catch (Exception error) 
    { 
      error.printStackTrace(); 
      // Set only while a restart runs: if the rebuilt stack's broadcast also fails, this returns
      // instead of restarting again, which would recurse without end.
      if (restarting)
      {
        return;
      }
      // restart the BACnet stack and try again
      restarting = true;
      try
      {
        localDevice.terminate();
        startBacnet(nics);
      }
      finally
      {
        // Cleared in finally so a later failed broadcast can start a new restart even if this one
        // threw.
        restarting = false;
      }
    }
  }
  
  /**
   * Broadcasts one Who-Is on the running stack with no restart; failures are only printed.
   */
  public static void sendWhoIs()
  {
    try
    {
      localDevice.sendLocalBroadcast(new WhoIsRequest());
    }
    catch (Exception error) 
    { 
      error.printStackTrace(); 
    }
  }
}
