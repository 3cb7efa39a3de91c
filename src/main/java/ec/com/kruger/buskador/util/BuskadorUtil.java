/*
 * Stateless static helpers for converting object arrays to typed arrays, reading bean getters by
 * reflection, rounding doubles and packing them into fixed-decimal digit strings, padding strings,
 * and handling yyyy-MM-dd dates through GregorianCalendar. Most date helpers meet in
 * gregorianCalendarToString and stringToGregorianCalendar, so a Date often goes to text and back,
 * which drops its time of day. Two settings come from BuskadorMessages: the number of implied
 * decimals read by stringToFormatDouble and the list separator used by returnAposString.
 * removeObjectNull and removeObjectsByIndex work as a pair through the index collection the first
 * one returns.
 */
package ec.com.kruger.buskador.util;

import ec.com.kruger.buskador.resource.BuskadorMessages;
import ec.com.kruger.jarimbak.util.commons.LogJarimbaK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import org.hibernate.type.Type;

public class BuskadorUtil {

	/**
	 * Only building an instance runs this LogJarimbaK.setClass call with the runtime class;
	 * calling the static methods does not.
	 */
	public BuskadorUtil() {
		LogJarimbaK.setClass(this.getClass());

	}

	public static Object[] collectionToArrayObjets(final Collection col) throws Exception {
		// The array is sized from col.size() before iterating, so the collection must not change
		// while it is copied; elements keep the iterator's order.
		final Object[] objetos = new Object[col.size()];
		int i = 0;
		final Iterator resultIterator = col.iterator();
		while (resultIterator.hasNext()) {
			objetos[i] = resultIterator.next();
			i++;
		}
		return objetos;
	}

	public static Object[] joinArray(final Object[] par1, final Object[] par2) throws Exception {
		int vtam = 0;
		int v1 = 0;
		int v2 = 0;
		// A null or empty argument counts as length zero, so the result is always a new non-null
		// array, possibly of length zero.
		if (par1 != null && par1.length > 0) {
			v1 = par1.length;
		}
		if (par2 != null && par2.length > 0) {
			v2 = par2.length;
		}
		vtam = v1 + v2;
		int vconta = 0;
		final Object[] resul_set = new Object[vtam];
		if (v1 > 0) {
			for (int i = 0; i < par1.length; i++) {
				resul_set[vconta] = par1[i];
				vconta++;
			}
		}
		if (v2 > 0) {
			for (int j = 0; j < par2.length; j++) {
				resul_set[vconta] = par2[j];
				vconta++;
			}
		}
		return resul_set;

	}

	public static String[] arrayObjectToArrayString(final Object[] params) throws Exception {
		String[] result = null;
		// Null or empty input gives null, not an empty array; this is the same in all four typed
		// converters below.
		if (params == null || params.length < 1) {
			return null;
		} else {
			result = new String[params.length];
			for (int i = 0; i < params.length; i++) {
				// Each element is cast directly, so a non-String element throws
				// ClassCastException; null elements stay null.
				result[i] = (String) params[i];
			}
		}
		return result;
	}

	public static Type[] arrayObjectToArrayHibernateType(final Object[] params) throws Exception {
		Type[] result = null;
		if (params == null || params.length < 1) {
			return null;
		} else {
			result = new Type[params.length];
			for (int i = 0; i < params.length; i++) {
				result[i] = (Type) params[i];
			}
		}
		return result;
	}

	public static Long[] arrayObjectToArrayLong(final Object[] params) throws Exception {
		Long[] result = null;
		if (params == null || params.length < 1) {
			return null;
		} else {
			result = new Long[params.length];
			for (int i = 0; i < params.length; i++) {
				result[i] = (Long) params[i];
			}
		}
		return result;
	}

	public static Integer[] arrayObjectToArrayInteger(final Object[] params) throws Exception {
		Integer[] result = null;
		if (params == null || params.length < 1) {
			return null;
		} else {
			result = new Integer[params.length];
			for (int i = 0; i < params.length; i++) {
				result[i] = (Integer) params[i];
			}
		}
		return result;
	}

	public static String toUpperCase(String sparam) {
		if (sparam == null) {
			return null;
		}
		// Uses the default locale's case rules.
		return sparam.toUpperCase();
	}

	public static String[] splitString(final String str, final String token) {
		if (str == null) {
			return null;
		}
		if (token == null) {
			return null;
		}
		// The token is a regular expression for String.split, and trailing empty pieces are
		// dropped, so "a,b,," with "," gives two elements.
		return str.split(token);

	}

	public static String removeToken(final String str, final String token) throws Exception {

		String rstr = "";
		try {
			// Joining the pieces removes every match of the token pattern; a null str makes
			// splitString return null, and the resulting exception is wrapped in a new Exception.
			final String[] sstr = BuskadorUtil.splitString(str, token);
			for (int i = 0; i < sstr.length; i++) {
				rstr = rstr + sstr[i];
			}

			return rstr;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	public static boolean existePropiedad(final Object objeto, final String propiedad) {
		final Class clase = objeto.getClass();
		try {
			// The getter name is built by capitalising the first letter, so "nombre" looks up
			// public getNombre() with no parameters; an empty property name makes substring throw,
			// and only public methods, inherited ones included, are found.
			clase.getMethod("get" + propiedad.substring(0, 1).toUpperCase() + propiedad.substring(1));
			return true;
		} catch (NoSuchMethodException ex) {

			return false;
		}
	}

	public static Object tomaPropiedad(final Object objeto, final String propiedad) {
		final Class clase = objeto.getClass();
		try {
			// Any lookup or invocation failure comes back as null, so a caller cannot tell a
			// missing getter from one that returned null.
			final Method metodo = clase.getMethod("get" + propiedad.substring(0, 1).toUpperCase() + propiedad.substring(1));
			return metodo.invoke(objeto);
		} catch (NoSuchMethodException ex) {
			return null;
		} catch (InvocationTargetException ex) {
			return null;
		} catch (IllegalAccessException ex) {
			return null;
		}
	}

	public static Collection getPropertiesByObject(final Object objeto) {
		final Collection result = new ArrayList();
		final Class clase = objeto.getClass();
		final Method[] metodos = clase.getMethods();
		for (int index = 0; index < metodos.length; index++) {
			// Every public no-argument method starting with "get" counts, including
			// Object.getClass, so "class" is always in the result; "getNombre" becomes "nombre".
			if (metodos[index].getName().startsWith("get")) {
				if (metodos[index].getParameterTypes().length == 0) {
					result.add(metodos[index].getName().substring(3, 4).toLowerCase() + metodos[index].getName().substring(4));
				}
			}
		}
		return result;
	}

	/**
	 * Formato de double en texto: ingresa un double y entrega un string con dos decimales y sin punto decimal
	 * 
	 */
	public static String doubleToFormatString(Double val) throws Exception {

		// Null gives "000". Otherwise the value is rounded to two places and its text split at the
		// dot; 34.9 rounds to 34.9, splits into "34" and "9", the decimal is padded to "90", and
		// the result is "3490". A negative value keeps its sign, so -3.5 gives "-350".
		String str = "000";
		int si = 0;
		if (val == null) {
			return str;
		} else {
			val = BuskadorUtil.roundNum(val);
			str = val.toString();
			si = str.indexOf(".");
			String str_entero = str;
			String str_decimal = "";
			if (si > 0) {
				str_entero = str.substring(0, si);
				str_decimal = str.substring((si + 1), str.length());
				if (str_decimal.length() < 2) {
					str_decimal = str_decimal + "0";
				}
				if (str_decimal.length() > 2) {
					str_decimal = str_decimal.substring(0, 2);
				}
			}
			return str_entero + str_decimal;
		}
	}

	/**
	 * Redondea un valor numerico a dos decimales
	 */
	public static Double roundNum(Double val) {
		double dval;

		dval = val.doubleValue();
		// Scaling by 100, rounding and dividing back gives two decimals: 34.567 becomes 3456.7,
		// then 3457, then 34.57. Math.round rounds halves upward, so -2.345 may give -2.34, and a
		// null val throws.
		dval = dval * 100;
		dval = Math.round(dval);
		dval = (dval / 100);
		val = new Double(dval);

		return val;

	}

	public static Double roundNum(Double val, String posDecimal) {
		double dval;
		dval = val.doubleValue();
		// posDecimal picks the power of ten for the same scale, round and divide steps; any text
		// other than "1" to "9" leaves the value unrounded.
		if (posDecimal.equals("1")) {
			dval = dval * 10;
			dval = Math.round(dval);
			dval = (dval / 10);
		} else if (posDecimal.equals("2")) {
			dval = dval * 100;
			dval = Math.round(dval);
			dval = (dval / 100);
		} else if (posDecimal.equals("3")) {
			dval = dval * 1000;
			dval = Math.round(dval);
			dval = (dval / 1000);
		} else if (posDecimal.equals("4")) {
			dval = dval * 10000;
			dval = Math.round(dval);
			dval = (dval / 10000);
		} else if (posDecimal.equals("5")) {
			dval = dval * 100000;
			dval = Math.round(dval);
			dval = (dval / 100000);
		} else if (posDecimal.equals("6")) {
			dval = dval * 1000000;
			dval = Math.round(dval);
			dval = (dval / 1000000);
		} else if (posDecimal.equals("7")) {
			dval = dval * 10000000;
			dval = Math.round(dval);
			dval = (dval / 10000000);
		} else if (posDecimal.equals("8")) {
			dval = dval * 100000000;
			dval = Math.round(dval);
			dval = (dval / 100000000);
		} else if (posDecimal.equals("9")) {
			dval = dval * 1000000000;
			dval = Math.round(dval);
			dval = (dval / 1000000000);
		}
		val = new Double(dval);
		return val;

	}

	public static String fillString(String str, final String fill, final String direction, final int len) {
		// A longer str is cut to len; otherwise it is padded to at least len, and a
		// multi-character fill can overshoot len.
		if (str.length() > len) {
			return str.substring(0, len);
		}
		// "R" pads right and "L" pads left: "2015" with "0", "L", 6 becomes "002015". Any other
		// direction except "B" returns str unchanged.
		if (direction.equals("R")) {
			while (!(str.length() >= len)) {
				str = str + fill;
			}
			return str;
		}

		if (direction.equals("L")) {
			while (!(str.length() >= len)) {
				str = fill + str;
			}
			return str;
		}

		if (direction.equals("B")) {
			while (!(str.length() >= len)) {
				// "B" adds fill on both sides each pass, so "ab" with "*" and len 5 goes to "*ab*"
				// and then "**ab**", one past len.
				str = fill + str + fill;
			}
			return str;
		}
		return str;
	}

	public static String reverseString(final String sdata) throws Exception {
		String str = "";
		final int id = sdata.length() - 1;
		// Characters are appended from the last down to index 1, then index 0 last: "abc" gives
		// "cba". One character returns itself, and an empty string makes charAt(0) throw.
		for (int i = id; i > 0; i--) {
			str = str + sdata.charAt(i);
		}
		str = str + sdata.charAt(0);
		return str;

	}

	public static boolean isDigit(final String str) {
		// Starting false makes an empty string return false; the loop stops at the first character
		// outside ASCII 0-9, so "12a3" is false.
		boolean bol = false;
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i)) {
				case '0':
					bol = true;
					break;
				case '1':
					bol = true;
					break;
				case '2':
					bol = true;
					break;
				case '3':
					bol = true;
					break;
				case '4':
					bol = true;
					break;
				case '5':
					bol = true;
					break;
				case '6':
					bol = true;
					break;
				case '7':
					bol = true;
					break;
				case '8':
					bol = true;
					break;
				case '9':
					bol = true;
					break;
				default:
					bol = false;
			}
			if (!bol) {
				break;
			}
		}
		return bol;
	}

	/**
	 * Convierte una cadena numerica en double, tomando los ultimos digitos como decimales
	 * 
	 */
	public static Double stringToFormatDouble(final String str) throws Exception {

		Double result = new Double(0);
		String straux = str;
		String strdecimal = "0";
		if (BuskadorUtil.isDigit(str) == false) {
			throw new Exception("La cadena contiene caracteres no numéricos " + str);
		}

		// The number of implied decimal digits is read from the message bundle on every call and
		// must parse as an integer.
		final Integer posDecimal = new Integer(BuskadorMessages.getString("ec.com.kruger.buskador.commons.posdecimal"));
		if (posDecimal.intValue() > str.length()) {
			throw new Exception("Longitud de decimales excede el tamaño de la cadena a convertir " + posDecimal.intValue() + " > " + str.length());
		}

		if (posDecimal.intValue() > 0) {
			// With two implied decimals, "0000000345126" splits into "00000003451" and "26",
			// giving "00000003451.26", which parses to 3451.26. When the decimals equal the whole
			// length the integer part is empty, so "26" gives ".26", which parses to 0.26; with
			// zero decimals the text gets ".0".
			straux = str.substring(0, str.length() - posDecimal.intValue());
			strdecimal = str.substring(str.length() - posDecimal.intValue(), str.length());
		}

		straux = straux + "." + strdecimal;
		result = new Double(straux);
		return result;
	}

	public static DateFormat getYMDDateFormat() {
		// A new SimpleDateFormat is built on each call, so callers do not share one formatter
		// instance across threads.
		final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat;
	}

	public static DateFormat getYMDDateFormat(final Date date) {
		final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.format(date);
		return dateFormat;
	}

	public static String[] returnCurrentPartDate() {
		// Gives three strings: the year, then the month and day, each padded to two digits.
		final String fecha = BuskadorUtil.returnCurrentDate();
		return BuskadorUtil.splitString(fecha, "-");
	}

	public static String[] returnPartDate(final String sdate) throws Exception {
		return BuskadorUtil.splitString(sdate, "-");
	}

	public static String[] returnPartDate(Date fdate) throws Exception {
		// The date is truncated to midnight and then formatted as yyyy-MM-dd before splitting, so
		// hours are never part of the result.
		fdate = BuskadorUtil.trunc(fdate);
		final String sdate = BuskadorUtil.parseDateToString(fdate);
		return returnPartDate(sdate);
	}

	public static String[] returnPartDate(final GregorianCalendar gdate) throws Exception {
		final Date fdate = gdate.getTime();
		return returnPartDate(fdate);
	}

	public GregorianCalendar stringTo_GregorianCalendar(final String sdate) throws Exception {
		final GregorianCalendar cal = new GregorianCalendar();
		final String[] vdate = returnPartDate(sdate);
		// el mes de Calendar empieza en 0
		cal.set(new Integer(vdate[0]).intValue(), new Integer(vdate[1]).intValue() - 1, new Integer(vdate[2]).intValue());
		return cal;
	}

	public GregorianCalendar dateToGregorianCalendar(final Date date) {
		final GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		return cal;
	}

	public static Date addMonthToDate(final Date date, final int month) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Delegates to addDate, which changes cal in place; the caller's Date is not touched
		// because a new calendar wraps it.
		cal = addDate(cal, "m", month);
		return cal.getTime();
	}

	public static Calendar addDate(final Calendar aofec, final String astip, final int aevar) {
		// astip d(days),m(months),y(years)
		int aetip = 0;
		// The unit codes are the same as in returnDateAdd; the Calendar passed in is changed and
		// returned, not copied.
		if (astip.equals("d")) {
			aetip = Calendar.DATE;
		} else if (astip.equals("m")) {
			aetip = Calendar.MONTH;
		} else if (astip.equals("y")) {
			aetip = Calendar.YEAR;
		}

		aofec.add(aetip, aevar);
		return aofec;
	}

	public static Date trunc(final Date date) {
		final Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Rebuilding from year, month and day alone leaves every time field at zero, so the result
		// is midnight in the default time zone.
		return new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).getTime();
	}

	public static Date getCurrentDate() {

		return new Date();
	}

	public static Date getCurrentTruncDate() {

		return BuskadorUtil.trunc(new Date());
	}

	public static String getLastSplit(final String input, final String pattern) {
		if (input == null) {
			return null;
		}
		if (pattern == null) {
			return input;
		}
		// The pattern is a regular expression, so "a.b.c" needs "\\." to give "c"; trailing empty
		// pieces are dropped before the last one is taken.
		final String[] partes = BuskadorUtil.splitString(input, pattern);
		// return el ultimo
		return partes[partes.length - 1];
	}

	public static String removeBlankSpace(final String asdata) {
		// Each call trims, removes the first inner space and recurses, so " a b c " becomes "abc"
		// with one level of recursion per space; tabs and other whitespace stay.
		String vdata = asdata.trim();
		final int index1 = vdata.indexOf(" ", 0);
		if (index1 >= 0) {
			vdata = vdata.substring(0, index1) + vdata.substring(index1 + 1, vdata.length());
			vdata = BuskadorUtil.removeBlankSpace(vdata);
		}
		return vdata;
	}

	public static String replaceBlankForCharacter(final String asdata, final String ascaracter) {
		// Same recursion as removeBlankSpace but each inner space becomes ascaracter: "a b  c"
		// with "_" gives "a_b__c", while leading and trailing spaces are trimmed, not replaced.
		String vdata = asdata.trim();
		final int index1 = vdata.indexOf(" ", 0);
		if (index1 >= 0) {
			vdata = vdata.substring(0, index1) + ascaracter + vdata.substring(index1 + 1, vdata.length());
			vdata = BuskadorUtil.replaceBlankForCharacter(vdata, ascaracter);
		}
		return vdata;
	}

	public static GregorianCalendar stringToGregorianCalendar(final String vsfecha, final String vsseparador) throws Exception {
		// recibe las fechas en formato yyyy-MM-dd
		final int longdata = vsfecha.length();
		// Expects year, month and day around exactly two separators; without a separator index1 is
		// -1 and substring throws.
		final int index1 = vsfecha.indexOf(vsseparador, 0);
		final int index2 = vsfecha.indexOf(vsseparador, index1 + 1);
		final String vsanio = vsfecha.substring(0, index1);
		final String vsmes = vsfecha.substring(index1 + 1, index2);
		final String vsdia = vsfecha.substring(index2 + 1, longdata);
		final int veanio = Integer.parseInt(vsanio);
		int vemes = Integer.parseInt(vsmes);
		final int vedia = Integer.parseInt(vsdia);
		// Calendar months are zero-based, so a month of 3 becomes index 2; a month of 0 is left as
		// 0 rather than going negative.
		if (vemes > 0) {
			vemes--;
		}
		// The three-field constructor leaves the time at midnight, which keeps differences between
		// two such calendars whole days.
		final GregorianCalendar gcal = new GregorianCalendar(veanio, vemes, vedia);
		return gcal;
	}

	public static GregorianCalendar stringToGregorianCalendar(final String vsfecha) throws Exception {
		return stringToGregorianCalendar(vsfecha, "-");
	}

	public static long returnDateDiff(final GregorianCalendar vsfecini, final GregorianCalendar vsfecfin) throws Exception {
		// fec1 <= fec2
		final long vldiferencia = vsfecfin.getTime().getTime() - vsfecini.getTime().getTime();
		// Long division already truncates toward zero before Math.floor sees it: a 36-hour
		// difference, 129600000 ms, gives 1, and minus 36 hours gives -1.
		final double vddiasdiferencia = Math.floor(vldiferencia / 86400000);
		return (long) vddiasdiferencia;
	}

	public static long returnDateDiff(final Calendar vsfecini, final Calendar vsfecfin) throws Exception {
		// fec1 <= fec2
		final long vldiferencia = vsfecfin.getTime().getTime() - vsfecini.getTime().getTime();
		final double vddiasdiferencia = Math.floor(vldiferencia / 86400000);
		return (long) vddiasdiferencia;
	}

	public static long returnDateDiff(final String vsfecini, final String vsfecfin) throws Exception {
		// fec1 <= fec2, deberian venir en formato yyyy-MM-dd
		final GregorianCalendar vgcfecini = stringToGregorianCalendar(vsfecini);
		final GregorianCalendar vgcfecfin = stringToGregorianCalendar(vsfecfin);
		// Both strings become midnight calendars first, so the result is the whole number of days
		// between the two dates.
		final long vldiferencia = returnDateDiff(vgcfecini, vgcfecfin);
		return vldiferencia;
	}

	public static GregorianCalendar returnDateAdd(final GregorianCalendar aofec, final String astip, final int aevar) throws Exception {
		// astip d(days),m(months),y(years)
		int aetip = 0;
		// The calendar passed in is changed in place and returned, so callers holding it see the
		// shifted date.
		if (astip.equals("d")) {
			aetip = Calendar.DATE;
		} else if (astip.equals("m")) {
			aetip = Calendar.MONTH;
		} else if (astip.equals("y")) {
			aetip = Calendar.YEAR;
		}

		aofec.add(aetip, aevar);
		return aofec;
	}

	public static Date returnDateAdd(final Date aofec, final String astip, final int aevar) throws Exception {
		// Going through yyyy-MM-dd text drops the time of day, so the result is always midnight of
		// the shifted date; the original Date is not changed.
		final String saofec = BuskadorUtil.parseDateToString(aofec);
		final GregorianCalendar cal = BuskadorUtil.stringToGregorianCalendar(saofec);
		final GregorianCalendar ocal = BuskadorUtil.returnDateAdd(cal, astip, aevar);
		final String sfec = BuskadorUtil.gregorianCalendarToString(ocal);
		return parseStringToDate(sfec);
	}

	public static String gregorianCalendarToString(final GregorianCalendar gcalendar) throws Exception {
		final String vsanoact = "" + gcalendar.get(Calendar.YEAR);
		// MONTH is zero-based, hence the +1; month and day are padded to two digits while the year
		// is not padded.
		final String vsmesact = ((gcalendar.get(Calendar.MONTH) + 1 < 10) ? "0" : "") + (gcalendar.get(Calendar.MONTH) + 1);
		final String vsdiaact = ((gcalendar.get(Calendar.DAY_OF_MONTH) < 10) ? "0" : "") + gcalendar.get(Calendar.DAY_OF_MONTH);
		return vsanoact + "-" + vsmesact + "-" + vsdiaact;
	}

	public static String returnCurrentDate() {
		final Date today = new Date();
		final GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(today);
		String dayToday = String.valueOf(cal.get(Calendar.DATE));
		// The number is parsed back only to test whether it needs a leading zero; the output
		// matches gregorianCalendarToString for today.
		final int day_Today = Integer.parseInt(dayToday);
		if (day_Today < 10) {
			dayToday = "0" + dayToday;
		}

		String monthToday = String.valueOf(cal.get(Calendar.MONTH) + 1);
		final int month_Today = Integer.parseInt(monthToday);
		if (month_Today < 10) {
			monthToday = "0" + monthToday;
		}
		final String yearToday = String.valueOf(cal.get(Calendar.YEAR));
		final String vsfecha = yearToday + "-" + monthToday + "-" + dayToday;
		return vsfecha;
	}

	public static Date parseStringToDate(final String asfecha) {
		return BuskadorUtil.parseStringToDate(asfecha, "yyyy-MM-dd");
	}

	public static Date parseStringToDate(String asfecha, String asparametro) {
		// A null date means today and a null pattern means yyyy-MM-dd.
		if (asfecha == null) {
			asfecha = BuskadorUtil.returnCurrentDate();
		}
		if (asparametro == null) {
			asparametro = "yyyy-MM-dd";
		}
		SimpleDateFormat sdfInput = new SimpleDateFormat(asparametro);
		ParsePosition par = new ParsePosition(0);
		// The ParsePosition form of parse returns null on failure instead of throwing, and ignores
		// any text after the parsed part.
		Date dates = sdfInput.parse(asfecha, par);
		return dates;
	}

	public static String parseDateToString(final Date mydate) throws Exception {
		// Null gives an empty string rather than an exception.
		if (mydate != null) {
			final GregorianCalendar gcal = new GregorianCalendar();
			gcal.setTime(mydate);
			return BuskadorUtil.gregorianCalendarToString(gcal);
		} else {
			return "";
		}

	}

	public static Integer fromBigDecimalToInteger(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			// In each of these number converters null becomes zero instead of throwing.
			return new Integer(0);
		}
		// intValue drops any fraction, and on overflow keeps only the low 32 bits, so values above
		// Integer.MAX_VALUE change sign or size.
		return new Integer(bigDecimal.intValue());
	}

	public static Long fromBigDecimalToLong(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return new Long(0);
		}
		return new Long(bigDecimal.longValue());
	}

	public static Float fromBigDecimalToFloat(final BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return new Float(0);
		}
		return new Float(bigDecimal.floatValue());
	}

	public static Integer fromDoubleToInteger(final Double cambiar) {
		if (cambiar == null) {
			return new Integer(0);
		}
		// Double.intValue truncates toward zero and saturates at the Integer limits; NaN gives 0.
		return new Integer(cambiar.intValue());
	}

	public static Float fromDoubleToFloat(final Double cambiar) {
		if (cambiar == null) {
			return new Float(0);
		}
		return new Float(cambiar.floatValue());
	}

	public static Double fromBigDecimalToDouble(final BigDecimal cambiar) {
		if (cambiar == null) {
			return new Double(0);
		}
		return new Double(cambiar.doubleValue());
	}

	public static String fromFloatToString(final Float cambiar) {
		if (cambiar == null) {
			// Null gives the text "0" in each of these string converters, so null and zero print
			// alike.
			return "0";
		}

		return cambiar.toString();

	}

	public static String fromLongToString(final Long cambiar) {
		if (cambiar == null) {
			return "0";
		}

		return cambiar.toString();

	}

	public static String fromDoubleToString(final Double cambiar) {
		if (cambiar == null) {
			return "0";
		}

		return cambiar.toString();
	}

	public static String fromBigDecimalToString(final BigDecimal cambiar) {
		if (cambiar == null) {
			return "0";
		}

		return cambiar.toString();
	}

	public static String apos(String campo) {
		if (campo != null) {
			// The value is trimmed before the quotes are added; null stays null.
			campo = "'" + campo.trim() + "'";
		}
		return campo;
	}

	public static String returnAposString(final String cadena) {
		String result = "";
		// The bundle separator is a regex when splitting but is inserted literally when joining.
		// With a comma, "ACT,REM,CDE" becomes "'ACT','REM','CDE'", and " a , b" becomes "'a','b'"
		// because apos trims each piece.
		final String[] vcadena = BuskadorUtil.splitString(cadena, BuskadorMessages.getString("ec.com.kruger.buskador.commons.defaultseparador"));
		for (int i = 0; i < vcadena.length; i++) {
			if (i == vcadena.length - 1) {
				result = result + BuskadorUtil.apos(vcadena[i]);
			} else {
				result = result + BuskadorUtil.apos(vcadena[i]) + BuskadorMessages.getString("ec.com.kruger.buskador.commons.defaultseparador");
			}
		}
		return result;
	}

	public static void main(final String[] args) throws Exception {

		// formatos double a string
		Double d = new Double(34.9);
		System.out.println("---> " + d);
		// With the rounding and packing above, 34.9 prints as "3490".
		String s = doubleToFormatString(d);
		System.out.println("---> " + s);

		String sbin = "2015";
		if (sbin.length() < 7) {
			// "2015" is padded left to "002015", which reverseString later prints as "510200".
			sbin = BuskadorUtil.fillString(sbin, "0", "L", 6);
		}
		System.out.println("Bin es " + sbin + " de " + sbin.length());
		for (int i = 0; i < sbin.length(); i++) {
			sbin.substring(i, i + 1);
		}
		final String ibin = BuskadorUtil.reverseString(sbin);
		System.out.println("Bin reversa " + ibin);

		String valor = "0000000345126";
		String str = valor;
		String strad = "0";
		str = valor.substring(0, str.length() - 2);
		strad = valor.substring(valor.length() - 2, valor.length());
		System.out.println("v " + valor + " s " + str + " d " + strad);
		str = str + "." + strad;
		// The printed value depends on the decimal count in the message bundle; with two it is
		// 3451.26.
		Double da = stringToFormatDouble(valor);
		System.out.println("D " + da.toString());
		final String[] dataf = BuskadorUtil.returnCurrentPartDate();
		for (int l = 0; l < dataf.length; l++) {
			System.out.println("---> " + dataf[l]);
		}
		String estados = "ACT,REM,CDE";
		estados = BuskadorUtil.returnAposString(estados);
		System.out.println("ojito " + estados);

	}

	public static HashMap removeObjectNull(final Object[] arrayObj) throws Exception {
		final Collection col = new ArrayList();
		final Collection colindex = new ArrayList();
		final HashMap map = new HashMap();
		// Keeps the non-null elements and, in the same order, the Integer position each came from:
		// [a, null, b] gives indices [0, 2].
		for (int i = 0; i < arrayObj.length; i++) {
			if (arrayObj[i] != null) {
				col.add(arrayObj[i]);
				colindex.add(i);
			}
		}
		// The map holds the index list under "indices", the kept elements under "coleccion" and
		// the same elements as an array under "objetos".
		map.put("indices", colindex);
		map.put("coleccion", col);
		map.put("objetos", col.toArray());
		return map;
	}

	public static Object[] removeObjectsByIndex(final Object[] vobj, Collection colIndex) throws Exception {
		final Object[] vObjIndex = colIndex.toArray();
		// Every entry of colIndex must be an Integer, or the cast in arrayObjectToArrayInteger
		// throws.
		final Integer[] vIndex = arrayObjectToArrayInteger(vObjIndex);
		final Collection result = new ArrayList();
		// Keeps, in vobj order, each element whose position appears in colIndex; positions out of
		// range are ignored and a repeated position adds that element again, so the "indices" list
		// from removeObjectNull selects the same non-null elements.
		for (int i = 0; i < vobj.length; i++) {
			for (int j = 0; j < vIndex.length; j++) {
				if (i == vIndex[j].intValue()) {
					result.add(vobj[i]);
				}
			}
		}
		return result.toArray();
	}

}
