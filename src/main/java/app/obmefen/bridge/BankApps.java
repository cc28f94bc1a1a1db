package app.obmefen.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import collections.Lists;
import collections.Maps;

import core.ValuePair;

import dialog.DialogParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import support.Utils;

/**
 * Fixed catalogue of bank apps, keyed by Android package name with the label shown in the picker.
 */
public final class BankApps {
    public static final LinkedHashMap banks;

    static {
        // The array size, the loop bound and the capacity hint are all 21. Adding or removing a
        // bank means changing all three together.
        ValuePair[] entries = new ValuePair[21];
        entries[0] = new ValuePair("com.nu.production", "Nubank");
        entries[1] = new ValuePair("com.itau", "Itaú");
        entries[2] = new ValuePair("com.itau.empresas", "Itaú Empresas");
        entries[3] = new ValuePair("com.bradesco", "Bradesco");
        entries[4] = new ValuePair("br.com.bb.android", "Banco do Brasil");
        entries[5] = new ValuePair("br.com.gabba.Caixa", "Caixa");
        entries[6] = new ValuePair("com.santander.app", "Santander");
        entries[7] = new ValuePair("br.com.intermedium", "Inter");
        entries[8] = new ValuePair("com.c6bank.app", "C6 Bank");
        entries[9] = new ValuePair("com.picpay", "PicPay");
        entries[10] = new ValuePair("com.mercadopago.wallet", "Mercado Pago");
        entries[11] = new ValuePair("br.com.uol.ps.myaccount", "PagBank");
        entries[12] = new ValuePair("br.com.sicoobnet", "Sicoob");
        entries[13] = new ValuePair("br.com.sicredi.app.mobi", "Sicredi");
        entries[14] = new ValuePair("br.com.neon", "Neon");
        entries[15] = new ValuePair("br.com.original.bank", "Original");
        entries[16] = new ValuePair("br.com.cora", "Cora");
        entries[17] = new ValuePair("com.bancopan.app", "Banco PAN");
        entries[18] = new ValuePair("br.com.bancobmg.bancodigital", "BMG");
        entries[19] = new ValuePair("com.cloudwalk.infinitepay", "InfinitePay");
        entries[20] = new ValuePair("br.com.stone.conta", "Stone");
        // LinkedHashMap keeps insertion order, so the picker lists installed banks in the order of
        // the entries above.
        LinkedHashMap map = new LinkedHashMap<>(Maps.capacity(21));
        for (int i = 0; i < 21; i++) {
            ValuePair entry = entries[i];
            map.put(entry.first, entry.second);
        }
        banks = map;
    }

    /**
     * Opens the saved bank when it still launches; otherwise picks from the installed banks. With
     * force, both the saved choice and the single-bank shortcut are skipped, so the dialog appears
     * whenever at least one bank is installed.
     */
    public static void showBankPicker(Activity activity, boolean force) {
        SharedPreferences prefs = activity.getSharedPreferences("glow_banco", Context.MODE_PRIVATE);
        String savedPkg = prefs.getString("pkg", null);
        // A saved package that no longer has a launch intent falls through to the picker instead
        // of stopping here.
        if (!force && savedPkg != null && launchBank(activity, savedPkg)) {
            return;
        }
        LinkedHashMap banks = BankApps.banks;
        LinkedHashMap installed = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) banks.entrySet()) {
            // A bank counts as installed only if the package manager gives it a launch intent.
            if (activity.getPackageManager().getLaunchIntentForPackage((String) entry.getKey()) != null) {
                installed.put(entry.getKey(), entry.getValue());
            }
        }
        if (installed.isEmpty()) {
            Toast.makeText(activity, "Nenhum app de banco encontrado. Abra o app do seu banco e confira o Pix.", Toast.LENGTH_LONG).show();
            return;
        }
        // With exactly one bank installed it is saved and opened without asking. The empty checks
        // below cannot trip, because the size is 1.
        if (installed.size() == 1 && !force) {
            Iterable keys = installed.keySet();
            Object first;
            if (keys instanceof List) {
                List list = (List) keys;
                if (list.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                first = list.get(0);
            } else {
                Iterator iterator = keys.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                first = iterator.next();
            }
            String pkg = (String) first;
            prefs.edit().putString("pkg", pkg).apply();
            launchBank(activity, pkg);
            return;
        }
        // bankList keeps the key order of `installed`, matching the label order from
        // installed.values(). Tapped index i then names the package of label i.
        Iterable keys = installed.keySet();
        boolean isCollection = keys instanceof Collection;
        List bankList = Lists.EMPTY;
        if (isCollection) {
            Collection collection = (Collection) keys;
            int size = collection.size();
            if (size != 0) {
                bankList = size != 1 ? new ArrayList<>(collection)
                        : Utils.listOfOne(keys instanceof List ? ((List) keys).get(0) : keys.iterator().next());
            }
        } else {
            ArrayList list;
            if (isCollection) {
                Collection collection = (Collection) keys;
                list = new ArrayList<>(collection);
            } else {
                list = new ArrayList<>();
                for (Object key : keys) {
                    list.add(key);
                }
            }
            int size = list.size();
            if (size != 0) {
                bankList = size != 1 ? list : Utils.listOfOne(list.get(0));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogParams params = builder.params;
        params.title = "Onde você recebe o Pix?";
        CharSequence[] sequences = (CharSequence[]) installed.values().toArray(new String[0]);
        BankPickerListener listener = new BankPickerListener(prefs, bankList, activity);
        params.items = sequences;
        params.itemClickListener = listener;
        params.negativeButtonText = "Cancelar";
        params.negativeButtonListener = null;
        builder.create().show();
    }

    /**
     * Returns false when the package has no launch intent, for example when it was uninstalled
     * after being saved.
     */
    public static boolean launchBank(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
