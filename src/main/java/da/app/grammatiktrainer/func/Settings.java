/*
 * Stores answer statistics as text in a private app file. writeStatisticsSettings formats the
 * correct and wrong counts and hands the stream to writeSettings. readSettings returns the text
 * from one read of an open stream. Both stream helpers close the stream they are given, and they
 * print I/O errors instead of throwing them.
 */
package da.app.grammatiktrainer.func;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings
{
	public static final String SETTINGS_FILE = "settings.dat";
	public static final String SEPARATOR = ",";

	//positions in array after separation
	public static final int CORRECT_ANSWERS_POSITION = 0;
	public static final int WRONG_ANSWERS_POSITION = 1;

	/**
	 * Returns null if reading fails before the string is built.
	 */
	public static String readSettings(FileInputStream fIn)
	{
		InputStreamReader isr = null;
		String data = null;
		try
		{
			// A single read call fills at most 255 characters.
			char[] inputBuffer = new char[255];

			// Read data from file
			isr = new InputStreamReader(fIn);
			isr.read(inputBuffer);
			data = new String(inputBuffer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				isr.close();
				fIn.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return data;
	}
	
	/**
	 * Closes both the writer and the given stream, so the caller must not write to fOut
	 * afterwards.
	 */
	public static void writeSettings(FileOutputStream fOut, String dataString)
	{
		OutputStreamWriter osw = null;
		try
		{
			// Write data to file
			osw = new OutputStreamWriter(fOut);
			osw.write(dataString);
			osw.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				osw.close();
				fOut.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void writeStatisticsSettings(Context context, int correct, int wrong)
	{
		FileOutputStream fOs = null;

		// Correct 7 and wrong 3 give "7,3,"; splitting on the separator then puts 7 at
		// CORRECT_ANSWERS_POSITION and 3 at WRONG_ANSWERS_POSITION.
		String newSettings = new StringBuilder().append(correct).append(Settings.SEPARATOR).append(wrong).append(Settings.SEPARATOR).toString();

		try
		{
			// MODE_PRIVATE replaces any earlier contents of the file.
			fOs = context.openFileOutput(SETTINGS_FILE, Context.MODE_PRIVATE);
			writeSettings(fOs, newSettings);
		}
		catch (FileNotFoundException e)
		{
			Logger.debug("savong settings file ERROR");
			e.printStackTrace();
		}

		try
		{
			fOs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
