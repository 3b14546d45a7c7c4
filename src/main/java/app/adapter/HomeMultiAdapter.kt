/*
 * A RecyclerView adapter that serves one of several different lists. Which list is fixed by an
 * integer mode chosen by the constructor, alongside a backing store in items and an optional extra
 * value. getItemCount, onCreateViewHolder and onBindViewHolder each switch on the same mode, so
 * the layout inflated, the holder cast and the data read always agree for one instance. Modes 0, 3
 * and 4 keep a LiveData and observer pair that starts being followed when the adapter is attached
 * to a RecyclerView. Mode 7 observes its view model from construction instead, and modes 1 and 6
 * read their rows from extra rather than items.
 */
package app.adapter

import app.bluetooth.BluetoothDeviceItem
import app.bluetooth.BluetoothDeviceListener
import app.bluetooth.BluetoothDeviceViewHolder
import lambdas.BranchedLambda
import lambdas.ObserverWrapper
import app.click.DispatchingClickListener
import app.click.ItemViewHolder
import app.click.MultiCaseCallback
import app.databinding.BluetoothItemBinding
import app.purchase.prabayar.PurchaseViewModel
import app.ui.AccountOrProductClickHandler
import app.ui.HomeViewModel
import app.util.AppConfig
import app.util.CurrencyFormatter

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.model.ListAccount
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.Bank
import id.lanmerio.whitelabel.modelnetwork.Info
import id.lanmerio.whitelabel.modelnetwork.Product

import java.util.Locale

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.chip.Chip

import app.adapter.CallbackLambda as NestedItemCallback
import app.adapter.InputWatcher as VoucherTextWatcher
import app.adapter.ItemClickListener as EditTextWatcher
import app.adapter.ResultObserver as AdapterObserver

/**
 * items and extra are typed Any and cast per mode throughout, so the unchecked-cast warnings are
 * silenced for the whole class.
 */
@Suppress("UNCHECKED_CAST")
class HomeMultiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which kind of list this adapter instance binds
    val mode: Int
    /**
     * Backing store whose type depends on mode: an ArrayList for modes 0, 2, 5 and 7, and an
     * AsyncListDiffer for modes 3, 4 and 8. With the general constructor it is whatever the caller
     * passes, and modes 1 and 6 never read it.
     */
    @JvmField val items: Any
    /**
     * Mutable per-mode payload. It holds the listener or callback in modes 0, 3, 4 and 8, the bank
     * list in mode 1 and the amount array in mode 6; null in modes 1 or 6 makes the list empty.
     */
    @JvmField var extra: Any? = null

    /** Modes 0, 3 and 4: the view model data the list shows and the observer that fills it. */
    private var followed: Pair<LiveData<Any?>, Observer<Any?>>? = null

    /**
     * Mode 5, voucher code inputs, starting with an empty list.
     */
    constructor() : super() {
        mode = 5
        items = ArrayList<Voucher>()
    }

    /**
     * Mode 8 lands in the else branch of every when; the listener kept in extra is handed to each
     * BluetoothDeviceViewHolder.
     */
    constructor(bluetoothDeviceListener: BluetoothDeviceListener) : super() {
        mode = 8
        extra = bluetoothDeviceListener
        items = AsyncListDiffer(this, ItemDiffCallback(2))
    }

    /**
     * Mode 4 shows notification Info rows; the observer is only built here and not yet registered.
     */
    constructor(viewModel: HomeViewModel, detail: MultiCaseCallback) : super() {
        mode = 4
        extra = detail
        items = AsyncListDiffer(this, ItemDiffCallback(1))
        // Observed once the list is on screen, for as long as its screen lives
        // (onAttachedToRecyclerView).
        followed = Pair(viewModel.notifications as LiveData<Any?>, ObserverWrapper(MultiCaseCallback(2, this), 9) as Observer<Any?>)
    }

    /**
     * Mode 0 shows account groups, each with its own nested horizontal list.
     */
    constructor(
        viewModel: HomeViewModel,
        clickListener: AccountOrProductClickHandler
    ) : super() {
        mode = 0
        extra = clickListener
        items = ArrayList<ListAccount>()
        followed = Pair(viewModel.accounts as LiveData<Any?>, AdapterObserver(0, this) as Observer<Any?>)
    }

    /**
     * The unused Byte only makes this signature differ from the mode 0 constructor, which takes
     * the same first two parameter types.
     */
    constructor(
        viewModel: HomeViewModel,
        callback: AccountOrProductClickHandler,
        @Suppress("UNUSED_PARAMETER") dummy: Byte
    ) : super() {
        mode = 3
        extra = callback
        items = AsyncListDiffer(this, ItemDiffCallback(0))
        followed = Pair(viewModel.transaction as LiveData<Any?>, AdapterObserver(1, this) as Observer<Any?>)
    }

    /**
     * Mode 7 registers with observeForever right away, so the observation is not tied to any
     * lifecycle; nothing is observed when the view model or its operatorSelection is null.
     */
    constructor(viewModel: PurchaseViewModel?) : super() {
        mode = 7
        items = ArrayList<Product>()
        viewModel?.operatorSelection?.observeForever(ObserverWrapper(MultiCaseCallback(3, this), 10))
    }

    /**
     * Modes 1 and 6 have no dedicated constructor and can only be built here; the caller must pass
     * items and extra of the types the chosen mode casts to.
     */
    constructor(extra: Any?, items: Any, mode: Int) : super() {
        this.mode = mode
        this.extra = extra
        this.items = items
    }

    /**
     * Mode 2 uses the given list itself as its backing store.
     */
    constructor(list: ArrayList<Detail>) : super() {
        mode = 2
        items = list
    }

    /** The followed data is observed while the screen holding the list lives. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only modes 0, 3 and 4 set followed, so every other mode returns here without following
        // anything.
        val (data, observer) = followed ?: return
        SelectableAdapter.follow(recyclerView, data, observer)
    }

    /**
     * Each count reads the same store that onBindViewHolder indexes. For example, mode 1 with
     * extra still null reports 0 rows, so no bind for it ever runs.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> (items as ArrayList<*>).size
        1 -> (extra as List<*>?)?.size ?: 0
        2 -> (items as ArrayList<*>).size
        3 -> (items as AsyncListDiffer<*>).currentList.size
        4 -> (items as AsyncListDiffer<*>).currentList.size
        5 -> (items as ArrayList<*>).size
        6 -> (extra as Array<CharSequence>?)?.size ?: 0
        7 -> (items as ArrayList<*>).size
        else -> (items as AsyncListDiffer<*>).currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val itemView = (holder as ItemViewHolder).itemView
                val card: TextView = itemView.findViewById(R.id.tv_title)
                val list: RecyclerView = itemView.findViewById(R.id.rv_category)
                val accounts = items as ArrayList<ListAccount>
                card.text = accounts[position].title
                // Every bind makes a new nested SelectableAdapter from this group's accounts; the
                // callback is given the outer row position.
                list.adapter = SelectableAdapter(
                    accounts[position].account,
                    NestedItemCallback(position, 0, this)
                )
            }

            1 -> {
                val itemView = (holder as ItemViewHolder).itemView
                val name: TextView = itemView.findViewById(R.id.name)
                val see_more: TextView = itemView.findViewById(R.id.see_more)
                val banks = extra as List<Bank>?
                if (banks != null) {
                    val logoImageView: ImageView? = itemView.findViewById(R.id.icon)
                    if (logoImageView != null) {
                        var logoUrl = banks[position].logo
                        // The check is case-insensitive, so "Internal" also matches and a logo
                        // "x.png" becomes the base URL plus "img/payment/x.png". A null
                        // vendor_payment fails the comparison and the logo value is loaded as
                        // given.
                        if (banks[position].vendor_payment
                                ?.lowercase(Locale.ROOT) == "internal"
                        ) {
                            logoUrl = AppConfig.getBaseUrl(itemView.context) + "img/payment/" + banks[position].logo
                        }
                        Glide.with(logoImageView.context)
                            .load(logoUrl)
                            .placeholder(R.drawable.ic_account_card)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(logoImageView)
                    }
                    name.text = banks[position].payment_name
                    see_more.text = banks[position].payment_description
                    val paymentDescription = banks[position].payment_description
                    // The description line is hidden when it is null or holds only whitespace.
                    if (paymentDescription == null || paymentDescription.isBlank()) {
                        see_more.visibility = View.GONE
                    } else {
                        see_more.visibility = View.VISIBLE
                    }
                    itemView.setOnClickListener(EditTextWatcher(this, position, 0))
                    // Only the last bank row hides its divider; every other row sets it visible
                    // again.
                    if (position == banks.size - 1) {
                        itemView.findViewById<ImageView>(R.id.line).visibility = View.GONE
                    } else {
                        itemView.findViewById<ImageView>(R.id.line).visibility = View.VISIBLE
                    }
                }
            }

            2 -> {
                val value = holder as HeaderViewHolder
                val details: Detail = (items as ArrayList<Detail>)[position]
                value.label.text = details.value
                // The click is routed through the holder's owner with case 3 and this row's
                // Detail.
                value.itemView.setOnClickListener(
                    DispatchingClickListener(
                        value.owner,
                        3,
                        details
                    )
                )
            }

            3 -> {
                val itemView2 = holder as ItemViewHolder
                val group = (items as AsyncListDiffer<*>).currentList[position] as HomeProductGroup
                val itemView = itemView2.itemView
                val title: TextView = itemView.findViewById(R.id.tv_title)
                val category_list: RecyclerView = itemView.findViewById(R.id.rv_category)
                title.text = group.category
                // The nested adapter shows this group's products, and its clicks go through this
                // adapter with case 1 and the group.
                category_list.adapter = SelectableAdapter(
                    group.list,
                    BranchedLambda(this, 1, group)
                )
            }

            4 -> {
                val notifications = (holder as ItemViewHolder).itemView
                val title: TextView = notifications.findViewById(R.id.info_title)
                val subtitle: TextView = notifications.findViewById(R.id.tv_subtitle)
                val banner: ImageView? = notifications.findViewById(R.id.iv_banner)
                val current = (items as AsyncListDiffer<*>).currentList
                if (banner != null) {
                    // The banner URL is the base URL plus "img/banner/" plus the Info image name.
                    Glide.with(banner.context)
                        .load(AppConfig.getBaseUrl(notifications.context) + "img/banner/" + (current[position] as Info).image)
                        .placeholder(R.drawable.ic_notification)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(banner)
                }
                title.text = (current[position] as Info).title
                val content = (current[position] as Info).content
                // The subtitle's visibility depends on content having non-blank text, but the text
                // it shows is created_at.
                if (content != null && !content.isBlank()) {
                    subtitle.visibility = View.VISIBLE
                    subtitle.text = (current[position] as Info).created_at
                } else {
                    subtitle.visibility = View.GONE
                }
                notifications.setOnClickListener(EditTextWatcher(this, position, 4))
            }

            5 -> {
                val voucherHolder = holder as ItemViewHolder
                val itemView = voucherHolder.itemView
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                // Row 0 gets first_item_margin on top and later rows item_margin, while every row
                // gets item_margin at the bottom.
                params.setMargins(
                    0,
                    if (position == 0) itemView.resources.getDimensionPixelSize(R.dimen.first_item_margin)
                    else itemView.resources.getDimensionPixelSize(R.dimen.item_margin),
                    0,
                    itemView.resources.getDimensionPixelSize(R.dimen.item_margin)
                )
                itemView.layoutParams = params
                val voucherLayout: TextInputLayout = itemView.findViewById(R.id.til_voucher)
                val addButton: ImageView = itemView.findViewById(R.id.iv_add)
                val removeButton: ImageView = itemView.findViewById(R.id.iv_remove)
                // Row position is read from the holder, and this value drives the hint, the stored
                // serial and both button listeners.
                val voucherPosition = voucherHolder.absoluteAdapterPosition
                val addParams = addButton.layoutParams as ConstraintLayout.LayoutParams
                // The first row has no remove button and its add button keeps an end margin; every
                // later row shows remove and sets that margin to zero.
                if (voucherPosition != 0) {
                    removeButton.visibility = View.VISIBLE
                    addParams.marginEnd = 0
                    addButton.layoutParams = addParams
                } else {
                    removeButton.visibility = View.GONE
                    addParams.marginEnd = itemView.resources.getDimensionPixelSize(R.dimen.icon_margin_end)
                    addButton.layoutParams = addParams
                }
                voucherLayout.requestFocus()
                // The watcher of an earlier bind is taken off, so a recycled row keeps one watcher.
                val watcher = VoucherTextWatcher(voucherHolder, 0, this)
                (voucherLayout.editText?.tag as? VoucherTextWatcher)?.let { voucherLayout.editText?.removeTextChangedListener(it) }
                voucherLayout.editText?.tag = watcher
                voucherLayout.editText?.addTextChangedListener(watcher)
                // Numbering starts at 1, so row 0 is labeled "Kode Voucher 1".
                voucherLayout.hint = "Kode Voucher " + (1 + voucherPosition)
                val vouchers = items as ArrayList<Voucher>
                val serialNumber = vouchers[voucherPosition].serial_number
                // The watcher is already attached at this point, so restoring or clearing the text
                // also reaches it. Clearing on an empty serial keeps a reused row from showing
                // another row's code.
                if (serialNumber != null && serialNumber.length != 0) {
                    voucherLayout.editText?.setText(vouchers[voucherPosition].serial_number)
                } else {
                    voucherLayout.editText?.text?.clear()
                }
                // The two VoucherClickListener overloads are picked by argument order: adapter
                // then position for add, position then adapter for remove.
                addButton.setOnClickListener(VoucherClickListener(this, voucherPosition))
                removeButton.setOnClickListener(VoucherClickListener(voucherPosition, this))
            }

            6 -> {
                val dash2 = (holder as ItemViewHolder).itemView
                val dash: Chip = dash2.findViewById(R.id.dash)
                val amounts = extra as Array<CharSequence>?
                if (amounts != null) {
                    // Each amount goes through toString().toLong(), so "50000" is passed to
                    // formatCurrency as 50000, and text that is not a whole number throws
                    // NumberFormatException.
                    dash.text = CurrencyFormatter.formatCurrency(amounts[position].toString().toLong(), false)
                    dash2.setOnClickListener(EditTextWatcher(this, position, 5))
                }
            }

            7 -> {
                val product: Product = (items as ArrayList<Product>)[position]
                val itemView = (holder as ItemViewHolder).itemView
                val group_title: TextView = itemView.findViewById(R.id.product_text)
                val group_subtitle: TextView = itemView.findViewById(R.id.product_description)
                val group_price: TextView = itemView.findViewById(R.id.product_price)
                val zone_container: LinearLayout = itemView.findViewById(R.id.code_container)
                val zone: CardView = itemView.findViewById(R.id.zone)
                val terms: CardView = itemView.findViewById(R.id.terms)
                
                // All optional views are hidden first and then re-shown per product, so a reused
                // row never keeps sections from an earlier product.
                group_subtitle.visibility = View.GONE
                zone_container.visibility = View.GONE
                zone.visibility = View.GONE
                terms.visibility = View.GONE
                group_title.text = product.product_name
                
                // "%,d" groups digits by the default locale, so a price of 15000 gives "Rp 15,000"
                // in a locale that groups with commas; the price is truncated by toLong().
                var priceText = "Rp ${String.format("%,d", product.getPrice().toLong())}"
                val defaultColor = CurrencyFormatter.getColor(itemView.context, R.color.colorTabText)
                group_price.setTextColor(defaultColor)
                
                // Only the exact status "ACTIVE" shows the price in the primary color; any other
                // status replaces the price with "Gangguan" in the default color.
                if (product.status == "ACTIVE") {
                    val activeColor = CurrencyFormatter.getColor(itemView.context, R.color.colorPrimary)
                    group_price.setTextColor(activeColor)
                } else {
                    priceText = "Gangguan"
                }
                
                if (!product.description.isNullOrEmpty()) {
                    group_subtitle.visibility = View.VISIBLE
                    group_subtitle.text = product.description
                }
                
                group_price.text = priceText
                
                // The container is shown when either zona or syarat has text, and each card is
                // shown only for its own field.
                if (!product.zona.isNullOrBlank()) {
                    zone_container.visibility = View.VISIBLE
                    zone.visibility = View.VISIBLE
                }
                
                if (!product.syarat.isNullOrBlank()) {
                    zone_container.visibility = View.VISIBLE
                    terms.visibility = View.VISIBLE
                }
                
                itemView.setOnClickListener(DispatchingClickListener(product, 5, this))
            }

            else -> {
                // Mode 8 and any mode not listed above are bound as Bluetooth device rows.
                val deviceHolder = holder as BluetoothDeviceViewHolder
                val deviceItem: BluetoothDeviceItem =
                    (items as AsyncListDiffer<BluetoothDeviceItem>).currentList[position]
                val binding = deviceHolder.binding
                // A null name falls back to the string form of the device, which reads "null" when
                // the device is null too.
                binding.name.text = deviceItem.name ?: "${deviceItem.device}"
                binding.address.text = deviceItem.address
                // The icon is replaced only for dual-mode devices.
                if (deviceItem.device?.type == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    binding.icon.setImageResource(R.drawable.ic_current_product)
                }
                binding.container.setOnClickListener(DispatchingClickListener(deviceHolder, 7, deviceItem))
            }
        }
    }

    /**
     * viewType is ignored, so each adapter has a single row layout chosen by mode alone.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_horizontal_account, parent, false)
            )

            1 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_transfer_payment, parent, false)
            )

            // The header holder gets this adapter, which mode 2 binds read back as owner for the
            // click listener.
            2 -> HeaderViewHolder(
                this,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_header, parent, false)
            )

            3 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_home_product, parent, false)
            )

            4 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_home_notification, parent, false)
            )

            5 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_payment_edittext, parent, false)
            )

            6 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_dash, parent, false)
            )

            7 -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.items_product_name, parent, false)
            )

            else -> {
                val binding: BluetoothItemBinding = BluetoothItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The cast relies on extra still holding the listener set by the mode 8
                // constructor.
                BluetoothDeviceViewHolder(
                    binding,
                    extra as BluetoothDeviceListener
                )
            }
        }
    }
}
