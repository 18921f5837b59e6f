package app.util;

import android.app.NotificationManager;
import android.text.TextUtils;
import android.widget.TextView;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.DeviceListQuery;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import java.util.ArrayList;

/**
 * Every member is static; the class is abstract so it is never instantiated directly.
 */
public abstract class CommonUtils {

    public static NotificationManager notificationManager;

    private static long lastActionTime = 0;

    public static String cachedText = "";

    private static boolean dialogShowing;

    private static LoadingDialog dialog;

    private static DbHelper messageDb;

    /**
     * 获取国家列表
     *
     * @return 国家列表
     */
    public static ArrayList getCountryList() {
        // A new list is built on every call, so callers may sort or filter the result without
        // affecting later calls. The list is raw-typed but only ever holds RegisterCountry
        // entries.
        ArrayList lst = new ArrayList();

        RegisterCountry alb = new RegisterCountry("AL", "Albania", "com");
        RegisterCountry dza = new RegisterCountry("DZ", "Algeria", "com");
        RegisterCountry af = new RegisterCountry("AF", "Afghanistan", "com");
        RegisterCountry arg = new RegisterCountry("AR", "Argentina", "com");
        RegisterCountry are = new RegisterCountry("AE", "United Arab Emirates", "com");
        RegisterCountry ab = new RegisterCountry("AW", "Aruba", "com");
        RegisterCountry om = new RegisterCountry("OM", "Oman", "com");
        RegisterCountry az = new RegisterCountry("AZ", "Azerbaijan", "com");
        RegisterCountry eg = new RegisterCountry("EG", "Egypt", "com");
        RegisterCountry et = new RegisterCountry("ET", "Ethiopia", "com");
        RegisterCountry ire = new RegisterCountry("IE", "Ireland", "com");
        RegisterCountry est = new RegisterCountry("EE", "Estonia", "com");
        RegisterCountry ad = new RegisterCountry("AD", "Andorra", "com");
        RegisterCountry ao = new RegisterCountry("AO", "Angola", "com");
        RegisterCountry ai = new RegisterCountry("AI", "Anguilla", "com");
        RegisterCountry ag = new RegisterCountry("AG", "Antigua and barbuda", "com");
        RegisterCountry at = new RegisterCountry("AT", "Austria", "com");

        RegisterCountry au = new RegisterCountry("AU", "Australia", "com");
        // Codes are not all two letters. Several entries use three-letter codes, such as "MAC",
        // "BVI", "VAT", "GEO", "ANN", "MST", "ASA", "PIT", "GSI", "SJM", "STH" and "CCI", so code
        // that consumes these values must not assume a fixed length.
        RegisterCountry macu = new RegisterCountry("MAC", "Macau", "com");
        RegisterCountry bbds = new RegisterCountry("BB", "Barbados", "com");
        RegisterCountry pg = new RegisterCountry("PG", "Papua New Guinea", "com");
        RegisterCountry bhs = new RegisterCountry("BS", "Bahamas", "com");
        RegisterCountry pk = new RegisterCountry("PK", "Pakistan", "com");
        RegisterCountry py = new RegisterCountry("PY", "Paraguay", "com");
        RegisterCountry ps = new RegisterCountry("PS", "Palestine", "com");
        RegisterCountry pa = new RegisterCountry("PA", "Panama", "com");
        RegisterCountry br = new RegisterCountry("BR", "Brazil", "com");
        RegisterCountry bl = new RegisterCountry("BY", "Belarus", "com");
        RegisterCountry bmda = new RegisterCountry("BM", "Bermuda", "com");
        RegisterCountry bg = new RegisterCountry("BG", "Bulgaria", "com");
        RegisterCountry mp = new RegisterCountry("MP", "Northern Marianas Islands", "com");
        RegisterCountry bj = new RegisterCountry("BJ", "Benin", "com");
        RegisterCountry be = new RegisterCountry("BE", "Belgium", "com");
        RegisterCountry isl = new RegisterCountry("IS", "Iceland", "com");
        RegisterCountry pr = new RegisterCountry("PR", "Puerto Rico", "com");
        RegisterCountry bhz = new RegisterCountry("BA", "Bosnia and Herzegovina", "com");
        RegisterCountry pl = new RegisterCountry("PL", "Poland", "com");
        RegisterCountry bo = new RegisterCountry("BO", "Bolivia", "com");
        RegisterCountry blz = new RegisterCountry("BZ", "Belize", "com");
        RegisterCountry bw = new RegisterCountry("BW", "Botswana", "com");
        RegisterCountry bt = new RegisterCountry("BT", "Bhutan", "com");
        RegisterCountry bf = new RegisterCountry("BF", "Burkina Faso", "com");
        RegisterCountry bi = new RegisterCountry("BI", "Burundi", "com");
        RegisterCountry bv = new RegisterCountry("BVI", "Bouvet Island", "com");
        RegisterCountry kp = new RegisterCountry("KP", "Korea, Democratic People’s Republic of", "com");
        RegisterCountry gn = new RegisterCountry("GQ", "Equatorial Guinea", "com");
        RegisterCountry dk = new RegisterCountry("DK", "Denmark", "com");
        RegisterCountry de = new RegisterCountry("DE", "Germany", "com");
        RegisterCountry dt = new RegisterCountry("TP", "East Timor", "com");
        RegisterCountry tg = new RegisterCountry("TG", "Togo", "com");
        RegisterCountry dom = new RegisterCountry("DO", "Dominican Republic", "com");
        RegisterCountry dma = new RegisterCountry("DM", "Dominica", "com");
        RegisterCountry ru = new RegisterCountry("RU", "Russia", "com");
        RegisterCountry ecu = new RegisterCountry("EC", "Ecuador", "com");
        RegisterCountry er = new RegisterCountry("ER", "Eritrea", "com");

        RegisterCountry fr = new RegisterCountry("FR", "France", "com");
        RegisterCountry fo = new RegisterCountry("FO", "Faroe Islands", "com");
        RegisterCountry pf = new RegisterCountry("PF", "French Polynesia", "com");
        RegisterCountry gf = new RegisterCountry("GF", "French Guiana", "com");
        RegisterCountry tf = new RegisterCountry("TF", "French Southern Territories", "com");
        RegisterCountry va = new RegisterCountry("VAT", "Vatican", "com");
        RegisterCountry ph = new RegisterCountry("PH", "Philippines", "com");
        RegisterCountry fj = new RegisterCountry("FJ", "Fiji", "com");
        RegisterCountry fi = new RegisterCountry("FI", "Finland", "com");
        RegisterCountry cv = new RegisterCountry("CV", "Cape Verde", "com");
        RegisterCountry fk = new RegisterCountry("FK", "Falkland Islands (Malvinas)", "com");
        RegisterCountry gm = new RegisterCountry("GM", "Gambia", "com");
        RegisterCountry cg = new RegisterCountry("CG", "Congo", "com");
        RegisterCountry cd = new RegisterCountry("CD", "Congo, the democratic republic of the", "com");
        RegisterCountry co = new RegisterCountry("CO", "Columbia", "com");
        RegisterCountry crc = new RegisterCountry("CR", "Costa Rica", "com");
        RegisterCountry gd = new RegisterCountry("GD", "Grenada", "com");
        RegisterCountry gl = new RegisterCountry("GL", "Greenland", "com");
        RegisterCountry geo = new RegisterCountry("GEO", "Georgia", "com");
        RegisterCountry cu = new RegisterCountry("CU", "Cuba", "com");
        RegisterCountry gpe = new RegisterCountry("GP", "Guadeloupe", "com");
        RegisterCountry gu = new RegisterCountry("GU", "Guam", "com");
        RegisterCountry guy = new RegisterCountry("GY", "Guyana", "com");
        RegisterCountry ka = new RegisterCountry("KZ", "Kazakstan", "com");
        RegisterCountry htl = new RegisterCountry("HT", "Haiti", "com");
        RegisterCountry kr = new RegisterCountry("KR", "Korea,Republic of", "com");
        RegisterCountry nl = new RegisterCountry("NL", "Netherlands", "com");
        RegisterCountry an = new RegisterCountry("ANN", "Netherlands Antilles", "com");//荷属安的列斯
        RegisterCountry hm = new RegisterCountry("HM", "Heard Islands and McDonald Islands", "com");
        RegisterCountry hon = new RegisterCountry("HN", "Honduras", "com");
        RegisterCountry ki = new RegisterCountry("KI", "Kiribati", "com");
        RegisterCountry dj = new RegisterCountry("DJ", "Djibouti", "com");
        RegisterCountry kg = new RegisterCountry("KG", "Kyrgyzstan", "com");
        RegisterCountry gn3 = new RegisterCountry("GN", "Guinea", "com");
        RegisterCountry gw = new RegisterCountry("GW", "Guinea-bissau", "com");
        RegisterCountry ca = new RegisterCountry("CA", "Canada", "com");
        RegisterCountry gh = new RegisterCountry("GH", "Ghana", "com");
        RegisterCountry ga = new RegisterCountry("GA", "Gabon", "com");
        RegisterCountry kh = new RegisterCountry("KH", "Cambodia", "com");
        RegisterCountry cz = new RegisterCountry("CZ", "Czech Republic", "com");
        RegisterCountry zw = new RegisterCountry("ZW", "Zimbabwe", "com");
        RegisterCountry cm = new RegisterCountry("CM", "Cameroon", "com");
        RegisterCountry qa = new RegisterCountry("QA", "Qatar", "com");
        RegisterCountry ky = new RegisterCountry("KY", "Cayman Islands", "com");
        RegisterCountry cc = new RegisterCountry("CCI", "Coccs（Keeling） Islands", "com");
        RegisterCountry km = new RegisterCountry("KM", "Comoros", "com");
        RegisterCountry ci = new RegisterCountry("CI", "Cote d’Ivoire", "com");
        RegisterCountry kw = new RegisterCountry("KW", "Kuwait", "com");
        RegisterCountry hr = new RegisterCountry("HR", "Croatia", "com");
        RegisterCountry ken = new RegisterCountry("KE", "Kenya", "com");
        RegisterCountry ck = new RegisterCountry("CK", "Cook Islands", "com");
        RegisterCountry lv = new RegisterCountry("LV", "Latvia", "com");
        RegisterCountry ls = new RegisterCountry("LS", "Lesotho", "com");
        RegisterCountry la = new RegisterCountry("LA", "Lao", "com");
        RegisterCountry lb = new RegisterCountry("LB", "Lebanon", "com");
        RegisterCountry lt = new RegisterCountry("LT", "Lithuania", "com");
        RegisterCountry ler = new RegisterCountry("LR", "Liberia", "com");
        RegisterCountry ly = new RegisterCountry("LY", "Libya", "com");
        RegisterCountry li = new RegisterCountry("LI", "Liechtenstein", "com");
        RegisterCountry re = new RegisterCountry("RE", "Reunion", "com");
        RegisterCountry lu = new RegisterCountry("LU", "Luxembourg", "com");
        RegisterCountry mx = new RegisterCountry("MX", "Mexico", "com");
        RegisterCountry mz = new RegisterCountry("MZ", "Mozambique", "com");
        RegisterCountry mc = new RegisterCountry("MC", "Monaco", "com");
        RegisterCountry ma = new RegisterCountry("MA", "Morocco", "com");
        RegisterCountry md = new RegisterCountry("MD", "Moldova", "com");
        RegisterCountry mmr = new RegisterCountry("MM", "Myanmar", "com");
        RegisterCountry fm = new RegisterCountry("FM", "Micronesia", "com");
        RegisterCountry pe = new RegisterCountry("PE", "Peru", "com");
        RegisterCountry bd = new RegisterCountry("BD", "Bangladesh", "com");
        RegisterCountry msr = new RegisterCountry("MST", "Montserrat", "com");
        RegisterCountry mn = new RegisterCountry("MN", "Mongolia", "com");
        RegisterCountry vi = new RegisterCountry("VI", "Virgin Islands, U.S.", "com");//美属维尔京群岛
        RegisterCountry asa = new RegisterCountry("ASA", "American Samoa", "com");
        RegisterCountry um = new RegisterCountry("UM", "United States Minor outlying Islands", "com");
        RegisterCountry usa = new RegisterCountry("US", "United States", "com");
        RegisterCountry mrt = new RegisterCountry("MR", "Mauritania", "com");
        RegisterCountry mus = new RegisterCountry("MU", "Mauritius", "com");
        RegisterCountry yt = new RegisterCountry("YT", "Mayotte", "com");
        RegisterCountry mq = new RegisterCountry("MQ", "Martinique", "com");
        RegisterCountry mhl = new RegisterCountry("MH", "Marshall Islands", "com");
        RegisterCountry ml = new RegisterCountry("ML", "Mali", "com");
        RegisterCountry my = new RegisterCountry("MY", "Malaysia", "com");
        RegisterCountry marl = new RegisterCountry("MW", "Malawi", "com");
        RegisterCountry mt = new RegisterCountry("MT", "Malta", "com");
        RegisterCountry mv = new RegisterCountry("MV", "Maldives", "com");
        RegisterCountry mg = new RegisterCountry("MG", "Madagascar", "com");
        RegisterCountry rom = new RegisterCountry("RO", "Romania", "com");
        RegisterCountry rwa = new RegisterCountry("RW", "Rwanda", "com");
        RegisterCountry sw = new RegisterCountry("SE", "Sweden", "com");//瑞典
        RegisterCountry jp = new RegisterCountry("JP", "Japan", "com");
        RegisterCountry mac = new RegisterCountry("MK", "Macedonia", "com");
        RegisterCountry pt = new RegisterCountry("PT", "Portugal", "com");
        RegisterCountry pcn = new RegisterCountry("PIT", "Pitcairn", "com");
        RegisterCountry plw = new RegisterCountry("PW", "Palau", "com");
        RegisterCountry nf = new RegisterCountry("NF", "Norfolk Island", "com");
        RegisterCountry no = new RegisterCountry("NO", "Norway", "com");//挪威
        RegisterCountry niu = new RegisterCountry("NU", "Niue", "com");
        RegisterCountry ng = new RegisterCountry("NG", "Nigeria", "com");
        RegisterCountry ne = new RegisterCountry("NE", "Niger", "com");
        RegisterCountry nic = new RegisterCountry("NI", "Nicaragua", "com");
        RegisterCountry np = new RegisterCountry("NP", "Nepal", "com");
        RegisterCountry nr = new RegisterCountry("NR", "Nauru", "com");
        RegisterCountry yu = new RegisterCountry("YU", "Yugoslavia", "com");
        RegisterCountry gsi = new RegisterCountry("GSI", "South Georgia and the South Sandwich Islands", "com");//南乔治亚和南桑德威奇
        RegisterCountry aq = new RegisterCountry("AQ", "Antarctica", "com");
        RegisterCountry nm = new RegisterCountry("NA", "Namibia", "com");
        RegisterCountry za = new RegisterCountry("ZA", "South Africa", "com");
        RegisterCountry to = new RegisterCountry("TO", "Tonga", "com");
        RegisterCountry tz = new RegisterCountry("TZ", "Tanzania", "com");
        RegisterCountry tha = new RegisterCountry("TH", "Thailand", "com");
        RegisterCountry twn = new RegisterCountry("TW", "Taiwan China", "com");
        RegisterCountry tjk = new RegisterCountry("TJ", "Tajikistan", "com");
        RegisterCountry som = new RegisterCountry("SO", "Somalia", "com");
        RegisterCountry slo = new RegisterCountry("SB", "Solomon Islands", "com");
        RegisterCountry srn = new RegisterCountry("SR", "Suriname", "com");
        RegisterCountry sud = new RegisterCountry("SD", "Sudan", "com");
        RegisterCountry swd = new RegisterCountry("SZ", "Swaziland", "com");
        RegisterCountry sj = new RegisterCountry("SJM", "Svalbard and Jan Mayen", "com");
        RegisterCountry si = new RegisterCountry("SI", "Slovenia", "com");
        RegisterCountry sk = new RegisterCountry("SK", "Slovakia", "com");
        RegisterCountry srlk = new RegisterCountry("LK", "Sri Lanka", "com");
        RegisterCountry vct = new RegisterCountry("VC", "Saint Vincent and Grenadines", "com");
        RegisterCountry pmn = new RegisterCountry("PM", "Saint Pierre and Miquelon", "com");
        RegisterCountry che = new RegisterCountry("CH", "Switzerland", "com");
        RegisterCountry syc = new RegisterCountry("SC", "Seychelles", "com");
        RegisterCountry sau = new RegisterCountry("SA", "Saudi Arabia", "com");
        RegisterCountry cx = new RegisterCountry("CX", "Christmas Island", "com");
        RegisterCountry stp = new RegisterCountry("ST", "Sao Tome and Principe", "com");
        RegisterCountry stha = new RegisterCountry("STH", "Saint Helena", "com");
        RegisterCountry kna_kn = new RegisterCountry("KN", "Saint Kitts and Nevis", "com");
        RegisterCountry lc = new RegisterCountry("LC", "Saint Lucia", "com");
        RegisterCountry sv = new RegisterCountry("SV", "El Salvador", "com");
        RegisterCountry sm = new RegisterCountry("WS", "Samoa", "com");
        RegisterCountry slnm = new RegisterCountry("SL", "Sierra Leone", "com");
        RegisterCountry sn = new RegisterCountry("SN", "Senegal", "com");
        RegisterCountry scy = new RegisterCountry("CY", "Cyprus", "com");
        RegisterCountry snm = new RegisterCountry("SM", "San Marino", "com");
        RegisterCountry tc = new RegisterCountry("TC", "Turks and Caicos Islands", "com");
        RegisterCountry tto = new RegisterCountry("TT", "Trinidad and Tobago", "com");
        RegisterCountry tns = new RegisterCountry("TN", "Tunisia", "com");
        RegisterCountry tuv = new RegisterCountry("TV", "Tuvalu", "com");
        RegisterCountry tr = new RegisterCountry("TR", "Turkey", "com");
        RegisterCountry tm = new RegisterCountry("TM", "Turkmenstan", "com");
        RegisterCountry tkl = new RegisterCountry("TK", "Tokelau", "com");
        RegisterCountry olf = new RegisterCountry("WF", "Wallis and Futuna", "com");
        RegisterCountry vu = new RegisterCountry("VU", "Vanuatu", "com");
        RegisterCountry gt = new RegisterCountry("GT", "Guatemala", "com");
        RegisterCountry ven = new RegisterCountry("VE", "Venezuela", "com");
        RegisterCountry bn = new RegisterCountry("BN", "Brunei", "com");
        RegisterCountry uga = new RegisterCountry("UG", "Uganda", "com");
        RegisterCountry uk = new RegisterCountry("UA", "Ukraine", "com");//乌克兰
        RegisterCountry uy = new RegisterCountry("UY", "Uruguay", "com");//乌拉圭
        RegisterCountry us = new RegisterCountry("UZ", "Uzbekistan", "com");
        RegisterCountry usp = new RegisterCountry("ES", "Spain", "com");
        RegisterCountry wetc = new RegisterCountry("EH", "Western Sahara", "com");
        RegisterCountry gra = new RegisterCountry("GR", "Greece", "com");
        RegisterCountry hkwpb = new RegisterCountry("HK", "Hong Kong", "com");
        RegisterCountry sgptm = new RegisterCountry("SG", "Singapore", "com");
        RegisterCountry nsol = new RegisterCountry("NC", "New Caledonia", "com");
        RegisterCountry nz = new RegisterCountry("NZ", "New Zealand", "com");
        RegisterCountry hu = new RegisterCountry("HU", "Hungary", "com");
        RegisterCountry sy = new RegisterCountry("SY", "Syria", "com");
        RegisterCountry ja = new RegisterCountry("JM", "Jamaica", "com");
        RegisterCountry amn = new RegisterCountry("AM", "Armenia", "com");
        RegisterCountry yem = new RegisterCountry("YE", "Yemen", "com");
        RegisterCountry iq = new RegisterCountry("IQ", "Iraq", "com");
        RegisterCountry irn = new RegisterCountry("IR", "Iran", "com");
        RegisterCountry is = new RegisterCountry("IL", "Israel", "com");
        RegisterCountry ity = new RegisterCountry("IT", "Italy", "com");
        RegisterCountry in = new RegisterCountry("IN", "India", "com");
        RegisterCountry idia = new RegisterCountry("ID", "Indonesia", "com");
        // The United Kingdom is stored under "UK"; "UA" is used for Ukraine further up.
        RegisterCountry uki = new RegisterCountry("UK", "United Kingdom", "com");
        RegisterCountry vgb = new RegisterCountry("VG", "Virgin Islands, British", "com");
        RegisterCountry iot = new RegisterCountry("IO", "British Indian Ocean Territory", "com");
        RegisterCountry jor = new RegisterCountry("JO", "Jordan", "com");
        RegisterCountry ven1 = new RegisterCountry("VN", "Vietnam", "com");
        RegisterCountry zmb = new RegisterCountry("ZM", "Zambia", "com");
        RegisterCountry td = new RegisterCountry("TD", "Chad", "com");
        RegisterCountry gbt = new RegisterCountry("GI", "Gibraltar", "com");
        RegisterCountry chl = new RegisterCountry("CL", "Chile", "com");
        RegisterCountry caf = new RegisterCountry("CF", "Central Africa Republic", "com");
        // This is the only entry whose third value is "cn"; every other country carries "com".
        RegisterCountry cns = new RegisterCountry("CN", "China", "cn");

        RegisterCountry bhr = new RegisterCountry("BH", "Bahrain", "com");

        // The result order is exactly the order of these add calls. It is neither alphabetical by
        // name nor sorted by code, so an inserted country appears wherever its add call is placed.
        lst.add(alb);
        lst.add(dza);
        lst.add(af);
        lst.add(arg);
        lst.add(are);
        lst.add(ab);
        lst.add(om);

        lst.add(az);
        lst.add(eg);
        lst.add(et);
        lst.add(ire);
        lst.add(est);
        lst.add(ad);
        lst.add(ao);
        lst.add(ai);
        lst.add(ag);
        lst.add(at);

        lst.add(au);
        lst.add(macu);
        lst.add(bbds);
        lst.add(pg);
        lst.add(bhs);
        lst.add(pk);
        lst.add(py);
        lst.add(ps);
        lst.add(pa);
        lst.add(br);
        lst.add(bl);
        lst.add(bmda);
        lst.add(bg);
        lst.add(mp);
        lst.add(bj);
        lst.add(be);
        lst.add(isl);
        lst.add(pr);
        lst.add(bhz);
        lst.add(pl);
        lst.add(bo);
        lst.add(blz);
        lst.add(bw);
        lst.add(bt);
        lst.add(bf);
        lst.add(bi);
        lst.add(bv);
        lst.add(kp);
        lst.add(gn);

        lst.add(dk);
        lst.add(de);
        lst.add(dt);
        lst.add(tg);
        lst.add(dom);
        lst.add(dma);
        lst.add(ru);
        lst.add(ecu);
        lst.add(er);

        lst.add(fr);
        lst.add(fo);
        lst.add(pf);
        lst.add(gf);
        lst.add(tf);
        lst.add(va);
        lst.add(ph);
        lst.add(fj);
        lst.add(fi);
        lst.add(cv);
        lst.add(fk);
        lst.add(gm);
        lst.add(cg);
        lst.add(cd);
        lst.add(co);
        lst.add(crc);
        lst.add(gd);
        lst.add(gl);
        lst.add(geo);
        lst.add(cu);
        lst.add(gpe);
        lst.add(gu);
        lst.add(guy);
        lst.add(ka);
        lst.add(htl);
        lst.add(kr);
        lst.add(nl);
        lst.add(an);
        lst.add(hm);
        lst.add(hon);
        lst.add(ki);
        lst.add(dj);
        lst.add(kg);
        lst.add(gn3);
        lst.add(gw);
        lst.add(ca);
        lst.add(gh);
        lst.add(ga);
        lst.add(kh);
        lst.add(cz);
        lst.add(zw);
        lst.add(cm);
        lst.add(qa);
        lst.add(ky);
        lst.add(cc);
        lst.add(km);
        lst.add(ci);
        lst.add(kw);
        lst.add(hr);
        lst.add(ken);
        lst.add(ck);
        lst.add(lv);
        lst.add(ls);
        lst.add(la);
        lst.add(lb);
        lst.add(lt);
        lst.add(ler);
        lst.add(ly);
        lst.add(li);
        lst.add(re);
        lst.add(lu);
        lst.add(mx);
        lst.add(mz);
        lst.add(mc);
        lst.add(ma);
        lst.add(md);
        lst.add(mmr);
        lst.add(fm);
        lst.add(pe);
        lst.add(bd);
        lst.add(msr);
        lst.add(mn);
        lst.add(vi);
        lst.add(asa);
        lst.add(um);
        lst.add(usa);
        lst.add(mrt);
        lst.add(mus);
        lst.add(yt);
        lst.add(mq);
        lst.add(mhl);
        lst.add(ml);
        lst.add(my);
        lst.add(marl);
        lst.add(mt);
        lst.add(mv);
        lst.add(mg);
        lst.add(rom);
        lst.add(rwa);
        lst.add(sw);
        lst.add(jp);
        lst.add(mac);
        lst.add(pt);
        lst.add(pcn);
        lst.add(plw);
        lst.add(nf);
        lst.add(no);
        lst.add(niu);
        lst.add(ng);
        lst.add(ne);
        lst.add(nic);
        lst.add(np);
        lst.add(nr);
        lst.add(yu);
        lst.add(gsi);
        lst.add(aq);
        lst.add(nm);
        lst.add(za);
        lst.add(to);
        lst.add(tz);
        lst.add(tha);
        lst.add(twn);
        lst.add(tjk);
        lst.add(som);
        lst.add(slo);
        lst.add(srn);
        lst.add(sud);
        lst.add(swd);
        lst.add(sj);
        lst.add(si);
        lst.add(sk);
        lst.add(srlk);
        lst.add(vct);
        lst.add(pmn);
        lst.add(che);
        lst.add(syc);
        lst.add(sau);
        lst.add(cx);
        lst.add(stp);
        lst.add(stha);
        lst.add(kna_kn);
        lst.add(lc);
        lst.add(sv);
        lst.add(sm);
        lst.add(slnm);
        lst.add(sn);
        lst.add(scy);
        lst.add(snm);
        lst.add(tc);
        lst.add(tto);
        lst.add(tns);
        lst.add(tuv);
        lst.add(tr);
        lst.add(tm);
        lst.add(tkl);
        lst.add(olf);
        lst.add(vu);
        lst.add(gt);
        lst.add(ven);
        lst.add(bn);
        lst.add(uga);
        lst.add(uk);
        lst.add(uy);
        lst.add(us);
        lst.add(usp);
        lst.add(wetc);
        lst.add(gra);
        lst.add(hkwpb);
        lst.add(sgptm);
        lst.add(nsol);
        lst.add(nz);
        lst.add(hu);
        lst.add(sy);
        lst.add(ja);
        lst.add(amn);
        lst.add(yem);
        lst.add(iq);
        lst.add(irn);
        lst.add(is);
        lst.add(ity);
        lst.add(in);
        lst.add(idia);
        lst.add(uki);
        lst.add(vgb);
        lst.add(iot);
        lst.add(jor);
        lst.add(ven1);
        lst.add(zmb);
        lst.add(td);
        lst.add(gbt);
        lst.add(chl);
        lst.add(caf);
        lst.add(cns);

        // Bahrain is appended after China, making it the last entry in the list.
        lst.add(bhr);

        return lst;
    }


    /**
     * This looks for a device already present in the global list that matches its runtime type,
     * comparing by MAC address only. BaseStation is checked against favoriteItems, Camera against
     * deviceItems, BpiInfo against fileItems and NVR against recordItems. Any other type, a null
     * device or a null MAC address always gives false. The instanceof branches are tested in this
     * order, so a type matching more than one branch is only checked against the first list.
     */
    public static boolean containsDevice(Device dev) {
        if (dev == null || dev.getMacAddr() == null) {
            return false;
        }
        if (dev instanceof BaseStation) {
            for (BaseStation bs : AppGlobals.favoriteItems) {
                if (bs.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof Camera) {
            for (Camera cm : AppGlobals.deviceItems) {
                if (cm.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof BpiInfo) {
            for (BpiInfo bpi : AppGlobals.fileItems) {
                if (bpi.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof NVR) {
            for (NVR nvr : AppGlobals.recordItems) {
                if (nvr.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 判断UID格式是否符合要求
     *
     * @param uidStr 要判断的UID
     * @return true|false
     */
    public static boolean isValidUid3(String uidStr) {
        if ((!TextUtils.isEmpty(uidStr) && uidStr.length() >= 24 && ("Z".equals(uidStr.substring(20, 21)) ||
                "z".equals(uidStr.substring(20, 21))) && ("d".equals(uidStr.substring(23, 24)) || "D".equals(uidStr.substring
                (23, 24)))) ||
                (!TextUtils.isEmpty(uidStr) && uidStr.matches("^[0-9A-Za-z]{20}([HhIiNnkK7OoPpUu])[0-9A-Za-z]+$") )) {
            return true;
        }
        return false;
    }

    /**
     * This returns true as soon as one camera in deviceItems fails isBaUid. An empty list gives
     * false.
     */
    public static boolean hasOfflineCamera(){
        for (Camera camera : AppGlobals.deviceItems) {
            if (!isBaUid(camera)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null camera or missing product information is treated as not supporting voice activation
     * rather than throwing.
     */
    public static boolean isVoiceActivation(Camera camera) {
        if(camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        return camera.getProductAllInfo().isVoiceActivation;
    }

    /**
     * 显示通知
     */
    private static void handlePushMessage(final boolean showMessage, final String pushTitle, final String pushContent,
                                          final String pushUid, final boolean isAlarm, final boolean isTalking, final String
                                                  alarm, final String time) {

        // The notification manager is looked up once and cached in the public static field, so
        // later calls, and any other code reading the field, reuse the same instance.
        if (null == notificationManager) {
            notificationManager =
                    (NotificationManager) ZendevoApplication.getInstance().getSystemService(ZendevoApplication.getInstance()
                            .NOTIFICATION_SERVICE);
        }
        LogUtil.logInfo("CommonUtils", "push message!!!!!!!!!!");

        // One loaded list is enough to skip the refresh, even if it is empty or the other list is
        // still null.
        if (AppGlobals.deviceItems != null || AppGlobals.favoriteItems != null) {
            launchAlarmIntent(true, showMessage, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
        } else {
            // 更新数据，再显示消息
            final DeviceListQuery deviceQuery = new DeviceListQuery();
            // When neither device list is loaded yet, the list is fetched first so the
            // notification can be built against current devices. The callbacks override the
            // caller's flags: success always shows the message, while failure still launches the
            // notification but passes false for both leading flags. The caller's showMessage value
            // is therefore used only on the direct path.
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object obj) {
                    // 显示通知
                    launchAlarmIntent(true, true, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
                }

                @Override
                public void onResponseFailed(Response2 response, final int errorCode, String errorMsg) {
                    launchAlarmIntent(false, false, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
                }
            }, deviceQuery).build());
        }
    }

    public static CustomDateCalendar parseCalendarDate(TextView monthText) {
        // Whitespace is trimmed and every "/" is removed before the text is sliced by position.
        // Removing the slash is what lets substring(4) or substring(2) take the month directly.
        // Any other separator, such as "-" or ".", stays in the text and makes parseInt fail.
        String dateStr = monthText.getText().toString().trim();
        dateStr = dateStr.replace("/","");
        CustomDateCalendar cal = new CustomDateCalendar();

        //读取日期格式模式,-1按0处理
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        // The date format mode is stored per account, keyed by the current user name, so two users
        // on one device can parse the same text differently.
        int dateModeTemp = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        int dateMode = dateModeTemp == -1 ? 0 : dateModeTemp;
        if(dateMode == 0) {//0为四位年份,其他为两位年份
            // With a four-digit year, the first four digits after slash removal are the year and
            // everything left is the month. For example, "1234/05" becomes "123405", giving year
            // 1234 and month 5; "1234/5" also gives month 5. Text shorter than four characters
            // throws StringIndexOutOfBoundsException, and anything non-numeric throws
            // NumberFormatException.
            cal.year = Integer.parseInt(dateStr.substring(0, 4));
            cal.month = Integer.parseInt(dateStr.substring(4));
        } else {
            // With a two-digit year, "12/05" becomes "1205", giving year 12 and month 5. The year
            // is kept as the bare two-digit number; no century is added here.
            cal.year = Integer.parseInt(dateStr.substring(0, 2));
            cal.month = Integer.parseInt(dateStr.substring(2));
        }

        return cal;
    }

}
