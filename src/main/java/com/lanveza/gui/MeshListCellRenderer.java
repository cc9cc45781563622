/*
 * Renders list entries of three device types with one reused label that shows an icon, an HTML
 * name line and a hex value. Background and foreground come from state-specific color pairs. For
 * each of these types a call sets the border, icon, font, text, tooltip and colors from the value,
 * then returns the same component, so the list paints every cell with this one instance. The color
 * pairs are read from the UI color settings once, when the renderer is built.
 */
package com.lanveza.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.util.IconLoader;

public final class MeshListCellRenderer extends JLabel implements ListCellRenderer<Object>
{
	private static final long serialVersionUID = 6562387169729211269L;

	// == List Color Maps ==
	// 'default' colors
	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	/**
	 * Each color is fetched once at construction, so later changes to the UI color settings do not
	 * reach an existing renderer.
	 */
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color backgroundNotSelected = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color foregroundNotSelected = AirConfig.getUiColor("mes.list.foreground.notSelected");

	// 'learn' colors
	private Color lrnSelectedBackground = AirConfig.getUiColor("mes.list.background.lrn.selected");
	private Color lrnSelectedForeground = AirConfig.getUiColor("mes.list.foreground.lrn.selected");
	private Color lrnBackgroundNotSelected = AirConfig.getUiColor("mes.list.background.lrn.notSelected");
	private Color lrnForegroundNotSelected = AirConfig.getUiColor("mes.list.foreground.lrn.notSelected");

	// 'highlight' colors
	private Color highlightSelectedBackground = AirConfig.getUiColor("mes.list.background.highlight.selected");
	private Color highlightSelectedForeground = AirConfig.getUiColor("mes.list.foreground.highlight.selected");
	private Color highlightBackgroundNotSelected = AirConfig.getUiColor("mes.list.background.highlight.notSelected");
	private Color highlightForegroundNotSelected = AirConfig.getUiColor("mes.list.foreground.highlight.notSelected");

	// 'waiting' colors
	private Color waitingSelectedBackground = AirConfig.getUiColor("mes.list.background.waiting.selected");
	private Color waitingSelectedForeground = AirConfig.getUiColor("mes.list.foreground.waiting.selected");
	private Color waitingBackgroundNotSelected = AirConfig.getUiColor("mes.list.background.waiting.notSelected");
	private Color waitingForegroundNotSelected = AirConfig.getUiColor("mes.list.foreground.waiting.notSelected");

	// 'code' colors
	private Color codeSelectedBackground = AirConfig.getUiColor("mes.list.background.code.selected");
	private Color codeSelectedForeground = AirConfig.getUiColor("mes.list.foreground.code.selected");
	private Color codeBackgroundNotSelected = AirConfig.getUiColor("mes.list.background.code.notSelected");
	private Color codeForegroundNotSelected = AirConfig.getUiColor("mes.list.foreground.code.notSelected");

	// Border Colors
	private Color borderNotSelected = AirConfig.getUiColor("mes.list.border.notSelected");
	private Color borderNok = AirConfig.getUiColor("mes.list.border.nok");
	private Color borderSeparator = AirConfig.getUiColor("mes.list.border.seperator");

	// 'preset' colors
	private Color presetSelectedBackground = AirConfig.getUiColor("mes.list.background.preset.selected");
	private Color presetSelectedForeground = AirConfig.getUiColor("mes.list.foreground.preset.selected");
	private Color presetBackgroundNotSelected = AirConfig.getUiColor("mes.list.background.preset.notSelected");
	private Color presetForegroundNotSelected = AirConfig.getUiColor("mes.list.foreground.preset.notSelected");

	// Renderer
	public MeshListCellRenderer()
	{
		// A JLabel is transparent by default, so without this the background colors set below
		// would not be painted.
		setOpaque(true);
	}

	@Override
	public final Component getListCellRendererComponent(JList<?> paramlist, final Object value, int index, boolean isSelected, boolean cellHasFocus)
	{

		// Reset on every call because the label is shared between cells; the status switches and
		// the unselected device branch replace it. Values of any other type, including null, get
		// only this border and keep the icon, text and colors of the previous cell.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, borderSeparator));

		if (value instanceof SensorInfo)
		{
			SensorInfo smartDevice = (SensorInfo) value;
			// An ID of -1 shows only the description in italics, with no tooltip, and asks for the
			// icon with its third argument false.
			if (smartDevice.getEnoceanID() == -1)
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartDevice.getMessageID(), smartDevice.getApplication(), false, false)));
				// Deriving from the label's current font changes only the style, so the size
				// carries over from call to call.
				setFont(this.getFont().deriveFont(Font.ITALIC));
				setText(smartDevice.getDescription());
				setToolTipText(null);
			} else
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartDevice.getMessageID(), smartDevice.getApplication(), true, false)));
				setFont(this.getFont().deriveFont(Font.PLAIN));
				// Two HTML lines: the bold description, then the ID string after a 0x prefix; the
				// tooltip adds the numeric ID and the label.
				setText("<html><B>" + smartDevice.getDescription() + "</B><br>0x" + smartDevice.getEnoceanIdString() + "</html>");
				setToolTipText("<html>ID: " + smartDevice.getEnoceanID() + "<br>" + smartDevice.getLabel() + "</html>");
			}

			// The first matching state wins: teach-in, then preset, then learning, then wrong
			// code, then default.
			if (isSelected)
			{
				if (smartDevice.isTeachIn())
				{
					setBackground(highlightSelectedBackground);
					setForeground(highlightSelectedForeground);
				} else if (smartDevice.isPreset())
				{
					setBackground(presetSelectedBackground);
					setForeground(presetSelectedForeground);
				} else if (smartDevice.isLearning())
				{
					setBackground(lrnSelectedBackground);
					setForeground(lrnSelectedForeground);
				} else if (smartDevice.isMessageServer())
				{
					// The message-server state uses the pair loaded under the 'code' keys.
					setBackground(codeSelectedBackground);
					setForeground(codeSelectedForeground);
				}// default colors
				else
				{
					setBackground(selectedBackground);
					setForeground(selectedForeground);
				}

				// Status 1 and 2 draw a frame of 2 pixels top and bottom and 5 at the sides, in
				// the not-selected or nok border color; any other status keeps the separator line.
				switch (smartDevice.getStatus())
				{
					case 1:
						setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, borderNotSelected));
						break;
					case 2:
						setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, borderNok));
						break;
				}

			} else
			{
				// Same order of states as the selected branch, using the notSelected color pairs.
				if (smartDevice.isTeachIn())
				{
					setBackground(highlightBackgroundNotSelected);
					setForeground(highlightForegroundNotSelected);
				} else if (smartDevice.isPreset())
				{
					setBackground(presetBackgroundNotSelected);
					setForeground(presetForegroundNotSelected);
				} else if (smartDevice.isLearning())
				{
					setBackground(lrnBackgroundNotSelected);
					setForeground(lrnForegroundNotSelected);
				} else if (smartDevice.isMessageServer())
				{
					setBackground(codeBackgroundNotSelected);
					setForeground(codeForegroundNotSelected);
				}

				else
				{
					setBackground(backgroundNotSelected);
					setForeground(foregroundNotSelected);
				}

				// Unselected frames have no top or bottom edge: status 1 gets 2-pixel sides, and
				// status 2 gets 2 pixels left and 5 right.
				switch (smartDevice.getStatus())
				{
					case 1:
						setBorder(BorderFactory.createMatteBorder(0, 2, 0, 2, borderNotSelected));
						break;
					case 2:
						setBorder(BorderFactory.createMatteBorder(0, 2, 0, 5, borderNok));
						break;
				}
			}
		}

		else if (value instanceof SensorStatus)
		{
			SensorStatus smartSensor = (SensorStatus) value;
			// Status entries pass -1 as the icon's second argument instead of an application
			// value.
			if (smartSensor.getEnoceanID() == -1)
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartSensor.getMessageID(), -1, false, false)));
				setFont(this.getFont().deriveFont(Font.ITALIC));
				setText(smartSensor.getDescription());
				setToolTipText(null);
			} else
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartSensor.getMessageID(), -1, true, false)));
				setFont(this.getFont().deriveFont(Font.PLAIN));
				setText("<html><B>" + smartSensor.getDescription() + "</B><br>0x" + smartSensor.getEnoceanIdString() + "</html>");
				setToolTipText("<html>ID: " + smartSensor.getEnoceanID() + "<br>" + smartSensor.getLabel() + "</html>");
			}

			// Waiting comes first here, then teach-in, then preset; there is no learning or code
			// state and no status border, so the separator line set at the top always stays.
			if (isSelected)
			{
				if (smartSensor.isWaiting())
				{
					setBackground(waitingSelectedBackground);
					setForeground(waitingSelectedForeground);
				} else if (smartSensor.isTeachIn())
				{
					setBackground(highlightSelectedBackground);
					setForeground(highlightSelectedForeground);
				} else if (smartSensor.isPreset())
				{
					setBackground(presetSelectedBackground);
					setForeground(presetSelectedForeground);
				} else
				{
					setBackground(selectedBackground);
					setForeground(selectedForeground);
				}
			} else
			{
				if (smartSensor.isWaiting())
				{
					setBackground(waitingBackgroundNotSelected);
					setForeground(waitingForegroundNotSelected);
				} else if (smartSensor.isTeachIn())
				{
					setBackground(highlightBackgroundNotSelected);
					setForeground(highlightForegroundNotSelected);
				} else if (smartSensor.isPreset())
				{
					setBackground(presetBackgroundNotSelected);
					setForeground(presetForegroundNotSelected);
				} else
				{
					setBackground(backgroundNotSelected);
					setForeground(foregroundNotSelected);
				}
			}
		}

		else if (value instanceof SensorDevice)
		{
			SensorDevice enoDevice = (SensorDevice) value;
			if (enoDevice.getEnoceanID() == -1)
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(enoDevice.getMessageID(), -1, false, false)));
				setFont(this.getFont().deriveFont(Font.ITALIC));
				setText(enoDevice.getDescription());
				setToolTipText(null);
			} else
			{
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(enoDevice.getMessageID(), -1, true, false)));
				setFont(this.getFont().deriveFont(Font.PLAIN));
				// Devices show their profile after the 0x prefix instead of an ID string, and
				// their title in the tooltip.
				setText("<html><B>" + enoDevice.getDescription() + "</B><br>0x" + enoDevice.getProfile() + "</html>");
				setToolTipText("<html>ID: " + enoDevice.getEnoceanID() + "<br>" + enoDevice.getTitle() + "</html>");
			}

			// Devices check teach-in first, then addressed, which uses the learn colors, then
			// message server, which uses the code colors.
			if (isSelected)
			{
				if (enoDevice.isTeachIn())
				{
					setBackground(highlightSelectedBackground);
					setForeground(highlightSelectedForeground);
				} else if (enoDevice.isAddressed())
				{
					setBackground(lrnSelectedBackground);
					setForeground(lrnSelectedForeground);
				} else if (enoDevice.isMessageServer())
				{
					setBackground(codeSelectedBackground);
					setForeground(codeSelectedForeground);
				} else
				{
					// default colors
					setBackground(selectedBackground);
					setForeground(selectedForeground);
				}

			} else
			{
				// Only unselected devices lose the separator line; selected ones keep it.
				setBorder(null);
				if (enoDevice.isTeachIn())
				{
					setBackground(highlightBackgroundNotSelected);
					setForeground(highlightForegroundNotSelected);
				} else if (enoDevice.isAddressed())
				{
					setBackground(lrnBackgroundNotSelected);
					setForeground(lrnForegroundNotSelected);
				} else if (enoDevice.isMessageServer())
				{
					setBackground(codeBackgroundNotSelected);
					setForeground(codeForegroundNotSelected);
				} else
				{
					setBackground(backgroundNotSelected);
					setForeground(foregroundNotSelected);
				}
			}
		}
		// Returns the one shared label, which the list paints at once before the next call
		// restyles it.
		return this;
	}
}
