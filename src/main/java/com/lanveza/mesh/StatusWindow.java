package com.lanveza.mesh;

import com.lanveza.gui.AirConfig;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;
import com.lanveza.util.WizardHeader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;

/**
 * Window that shows the active clients connected to the access points
 * 
 * 
 */
public final class StatusWindow extends JDialog implements ActionListener {

    /**
     * Serial tag
     */
    private static final long serialVersionUID = 6484691553668155592L;
    /**
     * Used language
     */
    private static Properties language = AirConfig.getLanguage();
    /**
     * Top banner in the dialog
     */
    private WizardHeader headerPanel;
    /**
     * Exit and reload button at the bottom of the dialog
     */
    private JPanel buttonPanel;
    /**
     * Vector containing all tables panels
     */
    private Vector<JPanel> tabPanels = new Vector<JPanel>();
    /**
     * Tabs to show the connected clients
     */
    private JTabbedPane tabbedPane;
    /**
     * List of scroll panes inside the table panel
     */
    private Vector<JScrollPane> scrollPanes = new Vector<JScrollPane>();
    /**
     * Tables for displaying information
     */
    private Vector<JTable> tables = new Vector<JTable>();
    /**
     * Close the window
     */
    private JButton exitButton;
    /**
     * Reset information and reload information from server
     */
    private JButton refreshButton;
    /**
     * Client to show data from the server
     */
    private UdpMeshClient meshClient;
    /**
     * List of the EnOcean devices connected to the server
     */
    private Vector<EnoceanDevice> devices;
    /**
     * List of the EnOcean IDs
     */
    private Vector<Long> seenEnoceanIDs = new Vector<Long>();

    /**
     * Builds a new Window where the active clients are listet
     */
    public StatusWindow() {

        // Order matters here. The tabbed pane must exist before meshClient starts at the end,
        // because showSnapshot adds tabs through the field directly and snapshots may arrive as
        // soon as the listener thread runs.
        setTitle(language.getProperty("EBoxMesh.StatusWindow.Title"));
        setIconImage(IconLoader.getOemSoftwareIcon());
        setBounds(100, 100, 627, 558);
        final GridBagLayout gridBagLayout = new GridBagLayout();
        // Only the middle row with the tabs takes extra height. Header and buttons keep their
        // preferred size.
        gridBagLayout.rowWeights = new double[] { 0.0, 1.0, 0.0 };
        gridBagLayout.columnWeights = new double[] { 1.0 };
        getContentPane().setLayout(gridBagLayout);
        final GridBagConstraints gbc_headerPanel = new GridBagConstraints();
        gbc_headerPanel.insets = new Insets(0, 0, 5, 0);
        gbc_headerPanel.fill = GridBagConstraints.HORIZONTAL;
        gbc_headerPanel.gridx = 0;
        gbc_headerPanel.gridy = 0;
        getContentPane().add(getHeaderPanel(), gbc_headerPanel);
        final GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
        gbc_tabbedPane.insets = new Insets(0, 0, 5, 0);
        gbc_tabbedPane.fill = GridBagConstraints.BOTH;
        gbc_tabbedPane.gridx = 0;
        gbc_tabbedPane.gridy = 1;
        getContentPane().add(getTabbedPane(), gbc_tabbedPane);
        final GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
        gbc_buttonPanel.fill = GridBagConstraints.BOTH;
        gbc_buttonPanel.gridx = 0;
        gbc_buttonPanel.gridy = 2;
        getContentPane().add(getButtonPanel(), gbc_buttonPanel);
        setModal(true);
        setLocationRelativeTo(AirConfig.getMainPanel());

        // Add a window listener to quit when the window is closed
        addWindowListener(new WindowAdapter() {
            /**
             * Close the window.
             * 
             * @param e
             *            the window event
             */
            public void windowClosing(final WindowEvent e) {
                // Stopping the client ends the listener loop and closes the socket on port 44465,
                // so a later StatusWindow can bind that port again.
                meshClient.stop();
                dispose();
                setVisible(false);
            }
        });
        // Sends the first device request right away. Replies fill the tabs through showSnapshot.
        this.meshClient = new UdpMeshClient(this);
        this.meshClient.requestDevices();
    }

    /**
     * Return the panel where tabel for the clients are listet
     * 
     * @return tabbedPane tabbed panel
     */
    private JTabbedPane getTabbedPane() {
        if (this.tabbedPane == null) {
            this.tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        }
        return this.tabbedPane;
    }

    /**
     * Update the table with fresh data from the server
     * 
     * @param index
     *            Index of the snapshot to update the table
     * @param snapshot
     *            Inormations about the client connected to the
     *            access point
     */
    private void updateTable(final int index, final NodeSnapshot snapshot) {
        // tables, scrollPanes, tabPanels and seenEnoceanIDs are appended together, so one index
        // names the same EnOcean ID in all of them.
        final JTable tab = this.tables.get(index);
        if (tab != null) {
            // Two rows for time stamp and spacer, then nine per station: eight values and a blank
            // separator. Three stations give 2 + 27 = 29 rows, and j ends exactly at that length.
            final String[][] rowData = new String[(snapshot.getStations()
                    .size() * 9) + 2][2];
            rowData[0][0] = "Time Stamp";
            rowData[0][1] = BitUtil.formatTimestamp(snapshot.getTimestamp());
            rowData[1][0] = "";
            rowData[1][1] = "";
            int j = 2;
            for (int i = 0; i < snapshot.getStations().size(); i++) {
                rowData[j][0] = "AP";
                // Shows the EnOcean ID when the station MAC belongs to a registered device, else
                // the MAC itself.
                rowData[j][1] = enoceanIdForMac(snapshot.getStations().get(i)
                        .getMacAddress());
                j++;
                rowData[j][0] = "TX Packets";
                rowData[j][1] = snapshot.getStations().get(i).getTxPackets()
                        + "";
                j++;
                rowData[j][0] = "TX Retries";
                rowData[j][1] = snapshot.getStations().get(i).getTxRetries()
                        + "";
                j++;
                rowData[j][0] = "TX Failed";
                rowData[j][1] = snapshot.getStations().get(i).getTxFailed() + "";
                j++;
                rowData[j][0] = "Avg Signal";
                rowData[j][1] = snapshot.getStations().get(i).getAvgSignal()
                        + " dBm";
                j++;
                rowData[j][0] = "TX Bitrate";
                rowData[j][1] = snapshot.getStations().get(i).getTxBitrate()
                        + " MBit/s";
                j++;
                rowData[j][0] = "RX Bitrate";
                rowData[j][1] = snapshot.getStations().get(i).getRxBitrate()
                        + " MBit/s";
                j++;
                rowData[j][0] = "expected Throughput";
                rowData[j][1] = snapshot.getStations().get(i)
                        .getExpectedThroughput() + " Mbps";

                j++;
                rowData[j][0] = "";
                rowData[j][1] = "";
                j++;
            }
            final String columnNames[] = { "", "" };
            final JTable table = new JTable(rowData, columnNames);
            table.setTableHeader(null);
            // Swapping the viewport replaces the shown table in place. The tab and its title stay
            // as they are.
            this.scrollPanes.get(index).setViewportView(table);
        }
    }

    /**
     * Get the panel holding the refresh and exit buttons
     * 
     * @return button panel
     */
    private JPanel getButtonPanel() {
        if (this.buttonPanel == null) {
            this.buttonPanel = new JPanel();
            this.buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED,
                    null, null));
            this.buttonPanel.setLayout(new BoxLayout(this.buttonPanel,
                    BoxLayout.X_AXIS));
            this.buttonPanel.add(Box.createHorizontalGlue());
            this.buttonPanel.add(this.getRefreshButton());
            this.buttonPanel.add(this.getExitButton());
        }
        return this.buttonPanel;
    }

    /**
     * Reply to the actions from the user
     * 
     * @param event
     *            action from the user used
     */
    public final void actionPerformed(final ActionEvent event) {
        String strAction = event.getActionCommand();
        // Events without a command are ignored. Only the two buttons set one.
        if (strAction == null) {
            return;
        } else if (strAction.equals("exit")) {
            // Same shutdown as closing the window, so the port is released either way.
            this.meshClient.stop();
            this.dispose();
        } else if (strAction.equals("refresh")) {
            // Answers come in asynchronously. Known IDs update their tab and new ones add a tab.
            this.meshClient.requestDevices();
        }
    }

    /**
     * Put the EnOcean device into the list to use it as an identifier
     * 
     * @param enoceanID
     *            EnOcean device ID to save
     * @param macAddress
     *            MAC address to save
     */
    public final void registerDevice(final long enoceanID,
            final String macAddress) {
        // Created on the first registration. enoceanIdForMac relies on UdpMeshClient registering a
        // device before each showSnapshot call.
        if (this.devices == null) {
            this.devices = new Vector<EnoceanDevice>();
            this.devices.add(new EnoceanDevice(enoceanID, macAddress));
        } else {
            // Keyed by EnOcean ID only. A repeated ID keeps the MAC registered first and ignores
            // the new one.
            boolean found = false;
            for (int i = 0; i < this.devices.size(); i++) {
                if (this.devices.get(i).getEnoceanID() == enoceanID) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.devices.add(new EnoceanDevice(enoceanID, macAddress));
            }
        }
    }

    /**
     * Identify Devices with MAC or Enocean_ID
     * 
     * @param mac
     *            MAC Address to identify the EnOcean device
     * @return MAC or the EnoceanID as a String linked to the MAC
     */
    private String enoceanIdForMac(final String mac) {
        for (int i = 0; i < this.devices.size(); i++) {
            // The station MAC is upper-cased but the registered one is used as received. So
            // "aa:bb" finds a device registered as "AA:BB", never the reverse.
            if (this.devices.get(i).getMacAddress().equals(mac.toUpperCase())) {
                return this.devices.get(i).getEnoceanID() + "";
            }
        }
        // No Enocean Device, return the given MAC Address
        return mac;
    }

    /**
     * Show a snapshot of the given EnOcean ID, in a new tab or by updating its
     * existing table
     * 
     * @param snapshot
     *            Snapshot from the selected EnOcean ID
     */
    public final void showSnapshot(final NodeSnapshot snapshot) {
        // Snapshots with EnOcean ID 0 get no tab and no update.
        if (snapshot.getEnoceanID() == 0) {
            // We don't want data from this node
            return;
        }

        int index = -1;
        for (int i = 0; i < this.seenEnoceanIDs.size(); i++) {
            // The stored Long is unboxed for this comparison, so values are compared, not object
            // identity.
            if (this.seenEnoceanIDs.get(i) == snapshot.getEnoceanID()) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            // New Enocean Devices
            this.seenEnoceanIDs.add(snapshot.getEnoceanID());

            // Same row layout as updateTable: two header rows plus nine per station.
            final String rowData[][] = new String[(snapshot.getStations()
                    .size() * 9) + 2][2];
            rowData[0][0] = "Time Stamp";
            rowData[0][1] = BitUtil.formatTimestamp(snapshot.getTimestamp());
            rowData[1][0] = "";
            rowData[1][1] = "";
            int j = 2;
            for (int i = 0; i < snapshot.getStations().size(); i++) {
                rowData[j][0] = "AP";
                rowData[j][1] = enoceanIdForMac(snapshot.getStations().get(i)
                        .getMacAddress());
                j++;
                rowData[j][0] = "TX Packets";
                rowData[j][1] = snapshot.getStations().get(i).getTxPackets()
                        + "";
                j++;
                rowData[j][0] = "TX Retries";
                rowData[j][1] = snapshot.getStations().get(i).getTxRetries()
                        + "";
                j++;
                rowData[j][0] = "TX Failed";
                rowData[j][1] = snapshot.getStations().get(i).getTxFailed() + "";
                j++;
                rowData[j][0] = "Avg Signal";
                rowData[j][1] = snapshot.getStations().get(i).getAvgSignal()
                        + " dBm";
                j++;
                rowData[j][0] = "TX Bitrate";
                rowData[j][1] = snapshot.getStations().get(i).getTxBitrate()
                        + " MBit/s";
                j++;
                rowData[j][0] = "RX Bitrate";
                rowData[j][1] = snapshot.getStations().get(i).getRxBitrate()
                        + " MBit/s";
                j++;
                rowData[j][0] = "expected Throughput";
                rowData[j][1] = snapshot.getStations().get(i)
                        .getExpectedThroughput() + " Mbps";

                j++;
                rowData[j][0] = "";
                rowData[j][1] = "";
                j++;
            }
            final String columnNames[] = { "", "" };
            final JTable table = new JTable(rowData, columnNames);
            table.setTableHeader(null);
            final JScrollPane pane = new JScrollPane(table,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            pane.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
            final JPanel tabPanel = new JPanel();
            tabPanel.setLayout(new BorderLayout(0, 0));
            tabPanel.add(pane, BorderLayout.CENTER);
            // These appends must stay in step with seenEnoceanIDs, since updateTable looks up all
            // of them by the same index.
            this.tables.add(table);
            this.scrollPanes.add(pane);
            this.tabPanels.add(tabPanel);
            // The tab title is the EnOcean ID, and tab order follows the order in which IDs were
            // first seen.
            this.tabbedPane.addTab("" + snapshot.getEnoceanID(), null,
                    tabPanel, null);
        } else {
            // data for an existing EnOcean Device
            updateTable(index, snapshot);
        }

    }

    /**
     * Get Button to refresh the data in the displayed tables
     * 
     * @return Refresh button
     */
    private JButton getRefreshButton() {
        if (this.refreshButton == null) {
            this.refreshButton = new JButton(
                    language.getProperty("EBoxMesh.StatusWindow.BtnRefresh"));
            this.refreshButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
            this.refreshButton.setActionCommand("refresh");
            this.refreshButton.addActionListener(this);
        }
        return this.refreshButton;
    }

    /**
     * Get Button to exit the window
     * 
     * @return Exit button
     */
    private JButton getExitButton() {
        if (this.exitButton == null) {
            this.exitButton = new JButton(
                    language.getProperty("EBoxMesh.StatusWindow.BtnExit"));
            this.exitButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
            this.exitButton.setActionCommand("exit");
            this.exitButton.addActionListener(this);
        }
        return this.exitButton;
    }

    /**
     * Get panel to display header text.
     * 
     * @return header text panel
     */
    private WizardHeader getHeaderPanel() {
        if (this.headerPanel == null) {
            this.headerPanel = new WizardHeader();
            this.headerPanel.setTitleText(language
                    .getProperty("EBoxMesh.StatusWindow.Header1"));
            this.headerPanel.setSubtitleText(language
                    .getProperty("EBoxMesh.StatusWindow.Header2"));
        }
        return this.headerPanel;
    }
}
