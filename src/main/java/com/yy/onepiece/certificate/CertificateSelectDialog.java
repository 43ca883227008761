/*
 * A popup that lets the user pick a product certificate or create one by price, reporting the
 * choice through SelectCertificateListener. onContentViewCreated wires up the RecyclerView and
 * asks ProductCore for the certificate list. The list and any add result come back through the
 * @Observe callbacks, which CertificateSelectRxRegister delivers on the main thread. The adapter
 * appends one extra row for creating a certificate, and picking a row or a successful add calls
 * the listener and dismisses. Set the listener and the preselected certificate before the list
 * arrives, since rows read them only when bound.
 */
package com.yy.onepiece.certificate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductCertificate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class CertificateSelectDialog extends PopupComponent {

    public interface SelectCertificateListener {
        void onSelect(ProductCertificate data);
    }

    SelectCertificateAdapter adapter;
    View rootView;
    /**
     * May be null; every path that reports a choice checks it before calling.
     */
    SelectCertificateListener listener;
    /**
     * Compared by certificateId during binding to show the tick. Changing it later does not rebind
     * rows that are already shown.
     */
    ProductCertificate selectedCertificate;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onContentViewCreated looks up its children through rootView
        // rather than through the passed view.
        rootView = inflater.inflate(R.layout.layout_select_certificate, container, false);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Zero sets no animation resource, so the window opens and closes without an enter or exit
        // animation.
        dialog.getWindow().setWindowAnimations(0);
        return dialog;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        adapter = new SelectCertificateAdapter(getContext());
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView .setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView addBtn = rootView.findViewById(R.id.add_certificate);
        rootView.findViewById(R.id.confirm_btn).setOnClickListener(this::onCloseClick);
        addBtn.setOnClickListener(this::onAddClick);

        // The result arrives asynchronously in onCertificateListLoaded. Until then the list shows
        // only the create row.
        ProductCore.getInstance().queryProductCertificate();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddClick(View view) {
        // Closes the popup without creating anything; creating a certificate goes through the
        // adapter's create row instead.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CertificateSelectDialog setListener(SelectCertificateListener listener) {
        this.listener = listener;
        return this;
    }

    public CertificateSelectDialog setSelectedCertificate(ProductCertificate selectedCertificate) {
        this.selectedCertificate = selectedCertificate;
        return this;
    }

    @Observe(cls = IProductNotify.class)
    public void onCertificateListLoaded(int errorCode, String errorMessage, List<ProductCertificate> recommends) {
        // A non-zero code leaves the current rows untouched, so a failed load still shows the
        // create row.
        if (errorCode == 0) {
            adapter.setCertificates(recommends);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onCertificateAdded(int errorCode, String errorMessage, ProductCertificate certificate) {
        // Reached after the create row's productCertificateAdd request. On success the new
        // certificate is selected and the popup closes. On failure the popup stays open and shows
        // the returned message, or a fallback text when the message is null or empty.
        if(errorCode == 0) {
            ToastUtil.show("新增证书成功");
            if (listener != null) {
                listener.onSelect(certificate);
            }
            dismiss();
        } else {
            ToastUtil.show(errorMessage == null || errorMessage.isEmpty() ? "新增证书失败" : errorMessage);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: data reaches this dialog only through ProductCore and the observed
        // callbacks.
        return null;
    }

    class SelectCertificateAdapter extends RecyclerView.Adapter<SelectCertificateAdapter.ViewHolder> {
        Context context;
        /**
         * Starts empty, so getItemCount returns 1 before any load. setCertificates replaces the
         * reference rather than copying the list.
         */
        List<ProductCertificate> certificates = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView selectedIcon;

            ViewHolder(View view) {
                super(view);

                titleView = view.findViewById(R.id.title_view);
                selectedIcon = view.findViewById(R.id.selected_icon);
            }
        }

        SelectCertificateAdapter(Context context) {
            this.context = context;
        }

        public void setCertificates(List<ProductCertificate> certificates) {
            this.certificates = certificates;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_certificate_select, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position one past the list is the create row. With 3 certificates, positions 0
            // to 2 are certificates and position 3 is the create row.
            if(position == certificates.size()) {
                holder.titleView.setText("新建付费证书");
                holder.titleView.setTextColor(Color.parseColor("#42a4ff"));
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_blue_add),null,null,null);
                holder.titleView.setCompoundDrawablePadding(SizeUtils.dpToPx(6));
                holder.selectedIcon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(this::onAddCertificateClick);
            } else {
                ProductCertificate certificate = certificates.get(position);
                holder.titleView.setText(certificate.certificateName + (certificate.defaultSelected ? "(默认选项)" : ""));
                // Views are recycled, so this branch resets the icon, padding, colour and click
                // listener that a create row may have left on this holder.
                holder.titleView.setCompoundDrawables(null, null,null,null);
                holder.titleView.setCompoundDrawablePadding(0);
                holder.titleView.setTextColor(Color.parseColor("#303030"));

                // The tick shows only on the row whose certificateId equals the preselected one;
                // with nothing preselected, every tick is hidden.
                if (selectedCertificate != null && certificate.certificateId == selectedCertificate.certificateId) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(v-> onCertificateClick(certificate, v));
            }
        }

        @SensorsDataInstrumented
        private void onAddCertificateClick(View view) {
            new DialogManager(getContext()).showVerificationDialog(new DialogManager.EditTextDialogListener() {
                @Override
                public void onOk(String text) {
                    // The input is scaled by 100 before it is compared with certificatePrice, so a
                    // parsed 12 becomes 1200.
                    long price = NumberParser.parseNumber(text) * 100L;
                    // Reuse an existing certificate with the same price, otherwise create a new one
                    for(ProductCertificate certificate : certificates) {
                        // The first certificate with an equal price is reported, and the dialog
                        // closes without sending any add request.
                        if (certificate.certificatePrice == price) {
                            if (listener != null) {
                                listener.onSelect(certificate);
                            }
                            dismiss();
                            return;
                        }
                    }
                    // With no matching price, a new certificate is requested, and
                    // onCertificateAdded finishes the flow.
                    ProductCore.getInstance().productCertificateAdd(price);
                }

                @Override
                public void cancel() {

                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onCertificateClick(ProductCertificate certificate, View view) {
            if(listener != null) {
                listener.onSelect(certificate);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getItemCount() {
            // One more than the list size, for the trailing create row.
            return certificates.size() + 1;
        }
    }
}
