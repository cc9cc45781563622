/*
 * Builds a one-sheet xlsx workbook that describes a project. Seven label/value rows of project
 * data come first, then a styled header row, then one row per data point. The points are copied
 * from the project and the first is dropped. A point whose profile has a ProfileFilter is kept
 * only if its instance modulo 1000 is whitelisted, and the rest are sorted. Each row turns the
 * BACnet object type and unit into text, joins the point's state texts from the project templates,
 * builds a bacnet URN and names the destination sensor through findNameByEnOceanId. The file is
 * written last, and the result comes back as 1, 0 or 2.
 */
package com.lanveza.export;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.gui.AirConfig;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class ExcelExporter
{
    /**
     * Must stay declared before headerTitles: static fields initialize in text order, and the
     * titles call getProperty on it, so swapping the two would give a NullPointerException. The
     * titles become fixed strings during that same initialization.
     */
    private static Properties language = AirConfig.getLanguage();
    //Headertitles for Excel
    private static final String[] headerTitles = {language.getProperty("ExcelExport.Title.0"),
                                                  language.getProperty("ExcelExport.Title.1"),
                                                  language.getProperty("ExcelExport.Title.2"),
                                                  language.getProperty("ExcelExport.Title.3"),
                                                  language.getProperty("ExcelExport.Title.4"),
                                                  language.getProperty("ExcelExport.Title.5"),
                                                  language.getProperty("ExcelExport.Title.6"),
                                                  language.getProperty("ExcelExport.Title.7"),
                                                  language.getProperty("ExcelExport.Title.8"),
                                                  language.getProperty("ExcelExport.Title.9"),
                                                  language.getProperty("ExcelExport.Title.10"),
                                                  language.getProperty("ExcelExport.Title.11"),
                                                  language.getProperty("ExcelExport.Title.12"),
                                                  language.getProperty("ExcelExport.Title.13"),
                                                  language.getProperty("ExcelExport.Title.14"),
                                                  language.getProperty("ExcelExport.Title.15"),
                                                  language.getProperty("ExcelExport.Title.16"),
                                                  language.getProperty("ExcelExport.Title.17"),
                                                  language.getProperty("ExcelExport.Title.18"),
                                                  language.getProperty("ExcelExport.Title.19"),
                                                  language.getProperty("ExcelExport.Title.20"),
                                               };

    /**
     * Returns 2 when argFileName is null, 1 once the file is written, and 0 when opening or
     * writing the file throws an IOException. Other exceptions reach the caller, such as a
     * NumberFormatException from a non-numeric object instance, object type, unit code or
     * state-text reference. argExcelData must be non-null, and its device list must hold at least
     * one entry, because the first entry is removed.
     */
    public static int exportToExcel(Project argExcelData, String argFileName)
    {
        if (argFileName == null)
        {
            return 2;
        }

        //Erstellt eine Datei im xlsx-Format
        try (XSSFWorkbook workbook = new XSSFWorkbook())
        {
            // The target file is opened only once the workbook is complete, so a failed export
            // leaves it untouched. A path that cannot be opened goes to the catch block and returns 0.
            Vector<StateTexts> stList = argExcelData.getTemplates();

            //Erzeugt ein Tabellenblatt im Mappenblatttemplate
            Sheet worksheet = workbook.createSheet(language.getProperty("ExcelExport.SheetName"));
            // Widths are given in 1/256 of a character, so 21 * 256 makes column 0 about 21
            // characters wide. The 21 settings cover columns 0 to 20, one per header title and per
            // cell in each data row.
            worksheet.setColumnWidth(0, 21 * 256);
            worksheet.setColumnWidth(1, 21 * 256);
            worksheet.setColumnWidth(2, 40 * 256);
            worksheet.setColumnWidth(3, 40 * 256);
            worksheet.setColumnWidth(4, 15 * 256);
            worksheet.setColumnWidth(5, 15 * 256);
            worksheet.setColumnWidth(6, 15 * 256);
            worksheet.setColumnWidth(7, 50 * 256);
            worksheet.setColumnWidth(8, 25 * 256);
            worksheet.setColumnWidth(9, 11 * 256);
            worksheet.setColumnWidth(10, 11 * 256);
            worksheet.setColumnWidth(11, 11 * 256);
            worksheet.setColumnWidth(12, 11 * 256);
            worksheet.setColumnWidth(13, 12 * 256);
            worksheet.setColumnWidth(14, 9 * 256);
            worksheet.setColumnWidth(15, 9 * 256);
            worksheet.setColumnWidth(16, 30 * 256);
            worksheet.setColumnWidth(17, 100 * 256);
            worksheet.setColumnWidth(18, 50 * 256);
            worksheet.setColumnWidth(19, 21 * 256);
            worksheet.setColumnWidth(20, 21 * 256);

            //Formatierung der Spalte mit den Datumswerten
            CellStyle style = workbook.createCellStyle();
            // This style is used only for the timestamp cell at row 6, column 1, which receives
            // the time of the export.
            style.setDataFormat(workbook.createDataFormat().getFormat("m/d/yy"));
            style.setAlignment(HorizontalAlignment.LEFT);

            //Formatierung der Kopfzeile
            CellStyle headerStyle = workbook.createCellStyle();
            // The grey fill shows only because the fill pattern below is set to SOLID_FOREGROUND.
            headerStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            headerStyle.setWrapText(true);

            // Rows 0 to 6 hold label/value pairs in columns 0 and 1. Row 7 stays empty as a gap
            // before the header at row 8, and data starts at row 9.
            org.apache.poi.ss.usermodel.Row projectRow = worksheet.createRow(0);
            org.apache.poi.ss.usermodel.Row authorRow = worksheet.createRow(1);
            org.apache.poi.ss.usermodel.Row eboxIDRow = worksheet.createRow(2);
            org.apache.poi.ss.usermodel.Row ipRow = worksheet.createRow(3);
            org.apache.poi.ss.usermodel.Row bacnetIDRow = worksheet.createRow(4);
            org.apache.poi.ss.usermodel.Row locationRow = worksheet.createRow(5);
            org.apache.poi.ss.usermodel.Row dateRow = worksheet.createRow(6);

            // The cells are created first because Row.getCell returns null for a cell never
            // created, and every setCellValue below goes through getCell.
            projectRow.createCell(0);
            projectRow.createCell(1);
            authorRow.createCell(0);
            authorRow.createCell(1);
            eboxIDRow.createCell(0);
            eboxIDRow.createCell(1);
            ipRow.createCell(0);
            ipRow.createCell(1);
            bacnetIDRow.createCell(0);
            bacnetIDRow.createCell(1);
            locationRow.createCell(0);
            locationRow.createCell(1);
            dateRow.createCell(0);
            dateRow.createCell(1);

            projectRow.getCell(0).setCellValue("Project:");
            projectRow.getCell(1).setCellValue(argExcelData.getProject());
            authorRow.getCell(0).setCellValue("Author:");
            authorRow.getCell(1).setCellValue(argExcelData.getAuthor());
            eboxIDRow.getCell(0).setCellValue("eBox ID:");
            eboxIDRow.getCell(1).setCellValue(argExcelData.getEboxId());
            locationRow.getCell(0).setCellValue("Location:");
            locationRow.getCell(1).setCellValue(argExcelData.getLocation());
            dateRow.getCell(0).setCellValue("Timestamp:");
            dateRow.getCell(1).setCellStyle(style);
            dateRow.getCell(1).setCellValue(new Date(System.currentTimeMillis()));
            ipRow.getCell(0).setCellValue("IP address:");
            ipRow.getCell(1).setCellValue(argExcelData.getIpAddress());
            bacnetIDRow.getCell(0).setCellValue("BACnet ID:");
            // Concatenating with "" turns the value into a string, so the cell is written as text.
            bacnetIDRow.getCell(1).setCellValue(argExcelData.getBacnetId() + "");

            //Zeilen mit den Überschriften
            org.apache.poi.ss.usermodel.Row headerRow = worksheet.createRow(8);
            headerRow.setHeightInPoints(20);
            // Title i goes to column i, which matches the column index each data row uses for that
            // field.
            for (int i = 0; i < headerTitles.length; i++)
            {
                Cell cell = headerRow.createCell(i);
                cell.setCellValue(headerTitles[i]);
                cell.setCellStyle(headerStyle);
            }

            //Daten
            // A copy: the removals and the sort below must not change the caller's point list,
            // which the EDE export writes as it stands.
            Vector<SensorObject> tempVec = new Vector<SensorObject>(argExcelData.getDevices());
            // The copy loses its first entry. A project with no devices makes this throw
            // ArrayIndexOutOfBoundsException.
            tempVec.remove(0);
            int i = 0;
            // i advances only when the entry stays, because remove(i) shifts the next entry into
            // index i; advancing after a removal would skip that entry unchecked.
            while (i < tempVec.size())
            {
                // parseInt runs for every entry, so a non-numeric object instance throws even when
                // its profile has no filter.
                int type = Integer.parseInt(tempVec.get(i).getObjectInstance());
                ProfileFilter filter = DeviceVectors.findProfileHandler(tempVec.get(i).getProfile());
                if (filter != null)
                {
                    // Only the instance modulo 1000 is tested. For example, instance 12003 is
                    // tested as 3 and is kept only if the filter's whitelist contains 3. Entries
                    // whose profile has no filter are all kept.
                    type %= 1000;
                    if (!filter.isWhitelisted(type))
                    {
                        tempVec.remove(i);
                    }
                    else
                    {
                        i++;
                    }
                }
                else
                {
                    i++;
                }
            }
            //Sortiert die Datensätze
            Collections.sort(tempVec);
            // Rows follow the natural ordering of SensorObject set by the sort, and point x goes
            // to sheet row x + 9, so the first point lands in row 9.
            for (int x = 0; x < tempVec.size(); x++)
            {
                org.apache.poi.ss.usermodel.Row row = worksheet.createRow(x + 9);

                // All 21 cells are created in advance so that every getCell call below returns a
                // cell.
                row.createCell(0);
                row.createCell(1);
                row.createCell(2);
                row.createCell(3);
                row.createCell(3);
                row.createCell(4);
                row.createCell(5);
                row.createCell(6);
                row.createCell(7);
                row.createCell(8);
                row.createCell(9);
                row.createCell(10);
                row.createCell(11);
                row.createCell(12);
                row.createCell(13);
                row.createCell(14);
                row.createCell(15);
                row.createCell(16);
                row.createCell(17);
                row.createCell(18);
                row.createCell(19);
                row.createCell(20);

                //Devices
                if (tempVec.get(x).getSensor() != null)
                {
                    // Column 0 shows the unprefixed ID after "0x", with getEnoceanId in
                    // parentheses. Column 1 gets the display name, but "n/a" when that name is
                    // empty or just the text of getEnoceanId.
                    row.getCell(0).setCellValue("0x" + tempVec.get(x).getSensor().getIdString(false) + " (" + tempVec.get(x).getSensor().getEnoceanId() + ")");
                    if (!tempVec.get(x).getSensor().getDisplayName().equals("") && !tempVec.get(x).getSensor().getDisplayName().equals(tempVec.get(x).getSensor().getEnoceanId() + ""))
                    {
                        row.getCell(1).setCellValue(tempVec.get(x).getSensor().getDisplayName());
                    }
                    else
                    {
                        row.getCell(1).setCellValue("n/a");
                    }
                }
                else
                {
                    // A point with no sensor gets "n/a" in both of the first two columns.
                    row.getCell(0).setCellValue("n/a");
                    row.getCell(1).setCellValue("n/a");
                }
                //Object name
                row.getCell(2).setCellValue(tempVec.get(x).getObjectName());
                //Key name
                row.getCell(3).setCellValue(tempVec.get(x).getKeyName());
                //Object type
                row.getCell(4).setCellValue((new ObjectType(Integer.parseInt(tempVec.get(x).getObjectType())).toString()));
                //Object instance
                row.getCell(5).setCellValue(tempVec.get(x).getObjectInstance());
                //Profile
                row.getCell(6).setCellValue(tempVec.get(x).getProfile());
                //Description
                row.getCell(7).setCellValue(tempVec.get(x).getDescription());
                //Location
                row.getCell(8).setCellValue(tempVec.get(x).getLocation());
                //PV default
                row.getCell(9).setCellValue(tempVec.get(x).getPvDefault());
                //Lowest Value
                row.getCell(10).setCellValue(tempVec.get(x).getMinValue());
                //Highest value
                row.getCell(11).setCellValue(tempVec.get(x).getMaxValue());
                //State false
                row.getCell(12).setCellValue(tempVec.get(x).getStateFalse());
                //State true
                row.getCell(13).setCellValue(tempVec.get(x).getStateTrue());
                //Hi Limit
                row.getCell(14).setCellValue(tempVec.get(x).getHiLimit());
                //Low Limit
                row.getCell(15).setCellValue(tempVec.get(x).getLowLimit());
                //Unit
                if (tempVec.get(x).getUnitCode().equals(""))
                {
                    // An empty unit code writes "n/a". Any other code is parsed and written as
                    // bacnet4j EngineeringUnits text, so a non-numeric code throws
                    // NumberFormatException.
                    row.getCell(16).setCellValue("n/a");
                }
                else
                {
                    row.getCell(16).setCellValue(new EngineeringUnits(Integer.parseInt(tempVec.get(x).getUnitCode())).toString());
                }

                //State text
                if (!tempVec.get(x).getStReference().equals(""))
                {
                    // The reference is parsed as a state-text id and compared one by one with the
                    // project's templates, in the order getTemplates returns them.
                    int stID = Integer.parseInt(tempVec.get(x).getStReference());
                    // The text stays "n/a" when no template has this id. A match resets it to
                    // empty, so a matching template with no texts writes an empty cell.
                    String arrayToString = "n/a";
                    for (int i1 = 0; i1 < stList.size(); i1++)
                    {
                        if (stList.get(i1).getStateTextId() == stID)
                        {
                            arrayToString = "";
                            // The texts are joined with ", " and nothing follows the last one; for
                            // example, {"Off", "On"} gives "Off, On".
                            for (int x2 = 0; x2 < stList.get(i1).getStateTexts().length; x2++)
                            {
                                arrayToString += stList.get(i1).getStateTexts()[x2];
                                if (x2 < stList.get(i1).getStateTexts().length - 1)
                                {
                                    arrayToString += ", ";
                                }
                            }
                            // The search stops at the first matching id, so a later template with
                            // the same id is ignored.
                            break;
                        }
                    }
                    row.getCell(17).setCellValue(arrayToString);
                }
                else
                {
                    // A point with an empty reference gets "n/a".
                    row.getCell(17).setCellValue("n/a");
                }
                //URN
                String objectType = "";
                switch (Integer.parseInt(tempVec.get(x).getObjectType()))
                {
                    case 0:
                    {
                        objectType = "analog-input";
                        break;
                    }
                    case 1:
                    {
                        objectType = "analog-output";
                        break;
                    }
                    case 2:
                    {
                        objectType = "analog-value";
                        break;
                    }
                    case 3:
                    {
                        objectType = "binary-input";
                        break;
                    }
                    case 4:
                    {
                        objectType = "binary-output";
                        break;
                    }
                    case 5:
                    {
                        objectType = "binary-value";
                        break;
                    }
                    case 13:
                    {
                        objectType = "multistate-input";
                        break;
                    }
                    case 14:
                    {
                        objectType = "multistate-output";
                        break;
                    }
                    case 19:
                    {
                        objectType = "multistate-value";
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                String urn = "bacnet://" + argExcelData.getBacnetId() + "/" + objectType + ":" + tempVec.get(x).getObjectInstance() + "/";
                row.getCell(18).setCellValue(urn);
                //EnOcean ID
                if (tempVec.get(x).getDestination() != null)
                {
                    // Written only for a point with a destination, with "0x" in front as in column
                    // 0. A point without one leaves columns 19 and 20 as empty cells.
                    row.getCell(19).setCellValue("0x" + tempVec.get(x).getDestination());
                    //Sensor name
                    if (tempVec.get(x).getDestination() != null)
                    {
                        // The name is looked up in tempVec, the filtered and sorted copy, so a
                        // destination whose entry was removed above finds no name.
                        row.getCell(20).setCellValue(findNameByEnOceanId(tempVec, tempVec.get(x).getDestination()));
                    }
                }
            }
            
            //Schreibt Workbook in die Datei
            try (FileOutputStream fileOut = new FileOutputStream(argFileName))
            {
                workbook.write(fileOut);
            }
            // Reached only after write returns and the inner try has closed the stream without
            // error. The outer try then closes the workbook on this return path too.
            return 1;

        }
        catch (FileNotFoundException e)
        {
            // Each catch only prints the stack trace, then falls through to return 0, the failure
            // code the caller sees.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Compares in the unprefixed form from getIdString(false), the same form column 0 shows after
     * "0x". Entries without a sensor are skipped.
     */
    private static String findNameByEnOceanId(Vector<SensorObject> argVec, String argEnOceanID)
    {
        // Scans in list order and returns the display name of the first match. It returns null
        // when nothing matches, including when no entry has a sensor.
        for (int i = 0; i < argVec.size(); i++)
        {
            if (argVec.get(i).getSensor() != null)
            {
                if (argVec.get(i).getSensor().getIdString(false).equals(argEnOceanID))
                {
                    return argVec.get(i).getSensor().getDisplayName();
                }
            }
        }
        return null;
    }
}
