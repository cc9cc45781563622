/*
 * Keeps one MQTT link to a device's broker and translates between Java message objects and wrapped
 * JSON on it. connect builds a client for the device's IP on port 1883 with the chip ID as client
 * ID, registers this object as callback, subscribes to airConfig2 and announces itself.
 * sendMessage picks a numeric type by class, wraps the JSON and publishes it on airConfig1, while
 * messageArrived unwraps airConfig2 traffic by type and hands it to the device object. connect
 * must succeed before sending, because every send path quietly drops messages while the client is
 * null or disconnected.
 */
package com.lanveza.enocean.TKO.STCBacnet4;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanveza.ebox.FileLink;
import com.lanveza.enocean.TKO.StcBacnetIp4Device;
import com.lanveza.enocean.usb.SensorMessage;
import com.lanveza.enocean.usb.TCMPacket;
import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTConnectorSTCBac4 implements MqttCallback
{
  private MqttClient mqttClient;
  /**
   * One in-memory persistence store is reused by every client this connector creates.
   */
  private MemoryPersistence persistence = new MemoryPersistence();
  private StcBacnetIp4Device stc;
  
  public MQTTConnectorSTCBac4(StcBacnetIp4Device argSTC)
  {
    this.stc = argSTC;
  }
  
  public boolean connect()
  {
    try
    {
      // Tears down any previous client first, so calling connect again does not leave an older
      // connection open.
      closeClient();
      this.mqttClient = new MqttClient("tcp://" + this.stc.getIpAddressString() + ":1883", AirConfig.getChipID() + "", this.persistence);
      MqttConnectOptions connOpts = new MqttConnectOptions();
      // A clean session makes the broker drop earlier subscriptions, which is why subscribe runs
      // after every connect.
      connOpts.setCleanSession(true);
      this.mqttClient.connect(connOpts);
      // The callback is registered before subscribing so that messages the subscription delivers
      // reach messageArrived.
      this.mqttClient.setCallback(this);
      subscribe();
      // sendMessage checks the connection, so this announcement goes out only because connect has
      // just succeeded.
      sendMessage(new ConnectionControlMessage(this.stc.getKey1(), this.stc.getKey2(), this.stc.getKey3(), AirConfig.getChipID()));
      return true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // On any failure the client is closed and false is returned; the field keeps the closed
      // client.
      closeClient();
    }
    return false;
  }
  
  private void closeClient()
  {
    if (this.mqttClient == null) {
      return;
    }
    try
    {
      // disconnectForcibly and close sit in separate try blocks so close still runs when the
      // disconnect fails.
      if (this.mqttClient.isConnected()) {
        this.mqttClient.disconnectForcibly();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    try
    {
      this.mqttClient.close();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  public boolean isConnected()
  {
    if (this.mqttClient == null) {
      return false;
    }
    return this.mqttClient.isConnected();
  }
  
  public void disconnect()
  {
    // Precondition: connect must have been called, because mqttClient is used here without a null
    // check; the chip-ID-only ConnectionControlMessage goes out first.
    if (this.mqttClient.isConnected()) {
      try
      {
        sendMessage(new ConnectionControlMessage(AirConfig.getChipID()));
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    if (this.mqttClient.isConnected()) {
      try
      {
        // send publishes on its own thread, so the pause gives that publish time to leave before
        // the client disconnects.
        Thread.sleep(1000L);
        this.mqttClient.disconnect();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  public void sendMessage(Object argObject)
  {
    if ((this.mqttClient == null) || (!this.mqttClient.isConnected())) {
      return;
    }
    try
    {
      // The object becomes JSON text that is then embedded in a WrapperOUT and serialized again,
      // so the payload travels as an escaped JSON string; for example, a ConfigMessage goes out as
      // type 101 with its JSON inside. Objects of a class not listed below are serialized but
      // never sent.
      ObjectMapper mapper = new ObjectMapper();
      String jsonString = mapper.writeValueAsString(argObject);
      if ((argObject instanceof ConnectionControlMessage))
      {
        send(mapper.writeValueAsString(new WrapperOUT(100, jsonString)));
      }
      else if ((argObject instanceof CreateSensorRequest))
      {
        send(mapper.writeValueAsString(new WrapperOUT(0, jsonString)));
      }
      else if ((argObject instanceof SensorIntroRequest))
      {
        send(mapper.writeValueAsString(new WrapperOUT(2, jsonString)));
      }
      else if ((argObject instanceof SensorDeleteRequest))
      {
        send(mapper.writeValueAsString(new WrapperOUT(1, jsonString)));
      }
      else if ((argObject instanceof MultipleSensorDeleteRequest))
      {
        send(mapper.writeValueAsString(new WrapperOUT(5, jsonString)));
      }
      else if ((argObject instanceof ConfigMessage))
      {
        send(mapper.writeValueAsString(new WrapperOUT(101, jsonString)));
      }
      else if ((argObject instanceof ControlMessage))
      {
        // Codes are per direction: outgoing 102 is a ControlMessage, while incoming 102 is read as
        // a PassthroughMessage.
        send(mapper.writeValueAsString(new WrapperOUT(102, jsonString)));
      }
      else if ((argObject instanceof SetCustomName))
      {
        send(mapper.writeValueAsString(new WrapperOUT(103, jsonString)));
      }
      else if ((argObject instanceof SendLRNToSensorMessage))
      {
        send(mapper.writeValueAsString(new WrapperOUT(104, jsonString)));
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private void send(final String argMessage)
  {
    if ((this.mqttClient == null) || (!this.mqttClient.isConnected())) {
      return;
    }
    // Each publish runs on a new thread so the caller is not blocked; because the threads are
    // separate, two quick sends may reach the broker in either order.
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          // Publishes at QoS 2 and not retained; getBytes uses the platform default charset, and a
          // failure is only printed.
          MQTTConnectorSTCBac4.this.mqttClient.publish("airConfig1", argMessage.getBytes(), 2, false);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }).start();
  }
  
  public void subscribe()
  {
    try
    {
      // Subscribes at QoS 0, so the broker delivers incoming messages at most once.
      this.mqttClient.subscribe("airConfig2", 0);
    }
    catch (MqttException ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Nothing reconnects here; sends are dropped until connect is called again.
   */
  public void connectionLost(Throwable cause) {}
  
  public void deliveryComplete(IMqttDeliveryToken token) {}
  
  public void messageArrived(String topic, final MqttMessage argBytemessage)
    throws Exception
  {
    // Parsing runs on a new thread so the client's callback thread returns at once, which means
    // messages may be handled out of arrival order.
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          String message = new String(argBytemessage.getPayload());
          ObjectMapper mapper = new ObjectMapper();
          WrapperOUT wrapper = (WrapperOUT)mapper.readValue(message, WrapperOUT.class);
          // Type 1 carries sensors, 4 hubs, 101 a config and 102 a passthrough packet; type 3 and
          // any unlisted type are ignored, and a parse failure is only printed.
          switch (wrapper.getType())
          {
          case 1: 
            MQTTConnectorSTCBac4.this.stc.receiveSensors((SensorIntro)mapper.readValue(wrapper.getPayload(), SensorIntro.class));
            break;
          case 102: 
            MQTTConnectorSTCBac4.this.processPassThrough((PassthroughMessage)mapper.readValue(wrapper.getPayload(), PassthroughMessage.class));
            break;
          case 3: 
            break;
          case 4: 
            MQTTConnectorSTCBac4.this.stc.receiveHubs((HubsIntro)mapper.readValue(wrapper.getPayload(), HubsIntro.class));
            break;
          case 101: 
            MQTTConnectorSTCBac4.this.stc.applyConfig((ConfigMessage)mapper.readValue(wrapper.getPayload(), ConfigMessage.class));
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }).start();
  }
  
  private void processPassThrough(PassthroughMessage ptm)
  {
    try
    {
      // The message text is turned into bytes by BitUtil.hexToBytes and then read back as a
      // Java-serialized object.
      byte[] request = BitUtil.hexToBytes(ptm.getMessage());
      ByteArrayInputStream bis = new ByteArrayInputStream(request);
      ObjectInput in = null;
      try
      {
        in = new ObjectInputStream(bis)
        {
          @Override
          protected Class<?> resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException
          {
            // Each class name in the stream is checked with FileLink.isPacketClass before
            // resolution, and a rejected name stops the read with InvalidClassException.
            if (!FileLink.isPacketClass(desc.getName())) {
              throw new InvalidClassException(desc.getName(), "Unexpected class in passthrough data");
            }
            return super.resolveClass(desc);
          }
        };
        Object packet = in.readObject();
        // The top-level object must also be a TCMPacket, even when every class check passed.
        if (!(packet instanceof TCMPacket)) {
          throw new InvalidClassException("Unexpected passthrough object");
        }
        // The SensorMessage is built and not kept, so whatever it does with the packet happens in
        // its constructor.
        new SensorMessage((TCMPacket)packet, false);
      }
      finally
      {
        try
        {
          // in stays null if the ObjectInputStream constructor fails to read the stream header,
          // hence the check before close.
          if (in != null) {
            in.close();
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
