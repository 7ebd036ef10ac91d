/*
 * Prints debug lines to standard output and can also append them to log/log.txt under the base
 * path, all gated by a config file that loadConfig reads. Until loadConfig finds that file,
 * configLoaded stays false, so writeLog and the two Log.e helpers do nothing. The file's other
 * lines become class filters that limit output to callers whose simple class name contains one of
 * them, ignoring case. Each write opens, writes, flushes and closes the file stream while holding
 * one shared lock.
 */
package com.brarano.app.analytics2;

import android.util.Log;

import com.brarano.app.data.FileUtil;
import com.brarano.app.util.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Logger {

	/**
	 * Set only when the config file exists; isLoggable, logException and logThrowable all check it
	 * first.
	 */
	private static boolean configLoaded = false;

	private static boolean logToFile = false;


	/**
	 * Used only when the config file is missing, and in that case configLoaded stays false, so
	 * these filters never let anything through.
	 */
	private static String[] defaultClassFilters ={"MessageOperator","GiftDownloader", "OKHttpSingleThread","LogicTranslateMgr"};
	private static List<String> filterClasses;
	private static boolean filterByClass = true;

	private static String getCallerClassName() {

		// The loop skips every frame whose class name lacks ".minus" or contains ".ULog". It
		// returns the simple name of the first remaining frame, or null if no frame matches.
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		String className = null;
		if (stacks != null && stacks.length !=0){
			for (int i=0;i<stacks.length;i++){
				String name = stacks[i].getClassName();
				if(name!=null && (!name.contains(".minus") || name.contains(".ULog"))) {
					continue;
				}
				// Keeps the text after the last dot; for example, "a.minus.ChatView" gives
				// "ChatView".
				className = name.substring(name.lastIndexOf(".") + 1, name.length());
				break;
			}
		}

		return className;
	}
	
	/**
	 * The debug log is on only while the file "logconfig" exists under the base path; its line
	 * "logfile" also writes the log to log/log.txt (what LogUploader sends as type 9).
	 */
	public static void loadConfig(){
		File file = new File(FileUtil.getBasePath()+"logconfig");
		if(!file.exists()){
			filterClasses = new ArrayList<String>();
			for (String str:defaultClassFilters) {
				filterClasses.add(str);
			}
		}else{
			// Once the file exists, logging is on; the "logfile" and "logclass" lines then turn on
			// file output and class filtering.
			configLoaded = true;
			logToFile = false;
			filterByClass = false;
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line ;
				while((line=br.readLine())!=null){
					if(line.equalsIgnoreCase("logfile")){
						logToFile = true;
						continue;
					}
					if(line.equalsIgnoreCase("logclass")){
						filterByClass = true;
						continue;
					}

					// Every line that is not a keyword becomes a filter string, blank lines
					// included.
					if (filterClasses==null){
						filterClasses = new ArrayList<String>(20);
					}
					filterClasses.add(line);
				}
				// With no filter strings, class filtering stays off even if a "logclass" line was
				// read.
				if (filterClasses==null || filterClasses.size() ==0){
					filterByClass = false;
				}

				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false before the config is loaded. Otherwise it passes everything unless filtering
	 * is on, there are filters, a caller name was found, and that name matches none of them.
	 */
	private static boolean	isLoggable() {
		
		if(!configLoaded){
			return false;
		}

		if (!filterByClass){
			return true;
		}

		if (filterClasses ==null || filterClasses.size() == 0){
			return true;
		}
		String className = getCallerClassName();
		if (className ==null){
			return true;
		}
		for (int i=0;i<filterClasses.size();i++){
			// For example, the filter "chat" matches the caller "ChatView", because both sides are
			// lowercased before contains is checked.
			if (className.toLowerCase().contains(filterClasses.get(i).toLowerCase())){
				return true;
			}
		}
		return false;
	}
	
	public static void	log(String content)
	{
		writeLog(content, null, false);
	}

	public static void	logWithException(String content, Exception e)
	{
		writeLog(content, e, false);
	}
 
	public static void	writeLog(String content, Exception e, boolean showStack) {
		
		if (!isLoggable()){
			return;
		}
		
		// A string literal is interned, so every writeLog call locks the same object, and lines
		// from different threads do not interleave in the output or the file.
		synchronized("") {
			try {
				PrintStream	out = System.out;
				PrintStream	fileOut = null;
				Date		now = new Date();

				if(logToFile) { 
					new File(FileUtil.getBasePath() + "log").mkdirs();
					// The stream opens in append mode, so the file grows across calls; it is
					// closed again at the end of this write.
					fileOut	= new PrintStream(new FileOutputStream(FileUtil.getBasePath() + "log" + File.separator + "log.txt", true));
				}

				String className = getCallerClassName();

				// The tag has the form "[Class][formatted time]", and the message content follows
				// it directly.
				String timeStamp = "[" + className + "]" + "[" + DateUtil.getDateFormat("").format(now) + "]";
				timeStamp = timeStamp.trim();
				String logTag = "null".equalsIgnoreCase(timeStamp.length()>1?timeStamp.substring(1, timeStamp.length()-1):null)
						? "[ClipChat]" : timeStamp;

				logTag += content + "\n";
				// When an exception is given, only this header is added here; its trace is printed
				// after the message. So logError, which passes showStack true, lists the call
				// stack only when e is null.
				if(e != null) {
					logTag	+= "Exception:\n";
				}
				else if(showStack) {
					logTag	+= "Call stack:\n";
					StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
					if (stacks != null){
						for (int i=0;i<stacks.length;i++){
							// Leaves out VM and thread frames and frames from ".ULog.log", so the
							// listing starts near the caller.
							if (stacks[i].toString().contains("dalvik.system") ||
									stacks[i].toString().contains("java.lang.Thread") ||stacks[i].toString().contains(".ULog.log")){
								continue;
							}
							logTag	+= "\t"+stacks[i].toString()+"\n";
						}
					}
				}

				out.print(logTag);
				if(fileOut != null) {
					fileOut.print(logTag);
				}

				if(e != null) {
					e.printStackTrace(out);
					if(fileOut != null) {
						e.printStackTrace(fileOut);
					}						
				}
				out.flush();
				if(fileOut != null) {
					fileOut.flush();
					fileOut.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	
	public static void	logError(String content, Exception e)
	{
		writeLog(content, e, true);
	}

	public static void	logSimple(String content)
	{
		writeLog(content, null, false);
	}
	
	public static void	logException(Exception e)
	{
		// Writes to the Android log with an empty tag; it ignores the class filter and the file,
		// and needs only configLoaded.
		if(configLoaded){
			Log.e("", e == null? "ERROR!!!" : Log.getStackTraceString(e));
		}
	}
	
	public static void	logThrowable(Throwable e)
	{
		if(configLoaded){
			Log.e("", e == null? "ERROR!!!" : Log.getStackTraceString(e));
		}
	}
}
