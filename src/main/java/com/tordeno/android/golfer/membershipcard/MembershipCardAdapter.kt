/*
 * Shows membership cards as pages, one per card. Each ViewHolder styles its views once, when it is
 * created, from the shared launcher config: text colours, tint, club logo and an optional clock
 * that redraws every second. onBindViewHolder then fills in only the per-card data, which is the
 * avatar, name and barcode. The adapter keeps every holder it creates so that its onDestroy can
 * cancel all clocks; if that is not called when the host view goes away, the timers keep ticking
 * against detached views. refresh swaps in a new list and redraws everything.
 */
package com.tordeno.android.golfer.membershipcard

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tordeno.android.golfer.R
import com.tordeno.android.golfer.databinding.MembershipCardItemBinding
import com.tordeno.android.util.Common
import com.tordeno.android.util.FontType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MembershipCardAdapter(
    private var membershipCards: ArrayList<MembershipCard>,
    private val config: MembershipCardLauncherConfig?
) : RecyclerView.Adapter<MembershipCardAdapter.ViewHolder>() {

    /**
     * Styling that comes from the config lives here rather than in onBindViewHolder because it is
     * the same for every card, and a recycled holder keeps it without being restyled.
     */
    class ViewHolder(
        val binding: MembershipCardItemBinding,
        config: MembershipCardLauncherConfig?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Formats the clock as 12-hour time with seconds and AM/PM, followed by the weekday, month
         * name, day and year, in the device's default locale.
         */
        internal val dateFormatter = SimpleDateFormat("h:mm:ss a, EEEE, MMMM d, yyyy", Locale.getDefault())
        private var liveDateTimer: CountDownTimer? = null

        init {
            // initialize views styles
            binding.mcMemberName.setTextSizeMultiplierWithCustomFont(FontType.BOLD, 23f)
            binding.mcMemberName.enableAutoSize()
            binding.mcMemberIdTv.setTextSizeMultiplierWithCustomFont(FontType.MEDIUM, 20f)
            binding.mcMemberIdTv.enableAutoSize()
            val barcodeShapeBuilder =
                binding.mcBarcodeIv.shapeAppearanceModel.toBuilder()
            // Applied in pixels to all four corners of the barcode image's shape.
            val cornerRadius = 20f
            barcodeShapeBuilder.setAllCornerSizes(cornerRadius)
            binding.mcBarcodeIv.setShapeAppearanceModel(barcodeShapeBuilder.build())

            // set unique properties
            config?.let { configNonNull ->
                configNonNull.textColor?.let { textColor ->
                    binding.mcMemberName.setTextColor(textColor)
                    binding.mcMemberIdTv.setTextColor(textColor)
                }

                configNonNull.backgroundColor?.let { backgroundColor ->
                    val backgroundTintList = Common.getBackgroundTintList(backgroundColor)
                    binding.mcItemTopIv.setStrokeColor(backgroundTintList)
                    binding.mcItemContainer.setBackgroundTintList(backgroundTintList)
                }

                configNonNull.clubLogoImageName?.let { clubLogoImageName ->
                    val id = Common.getImageResource(
                        binding.root.context,
                        clubLogoImageName
                    )
                    // A non-positive id is treated as no such resource; the logo view is then left
                    // as laid out, neither filled nor hidden.
                    if (id > 0) {
                        // Animated logos go through Glide so the GIF plays; other images are set
                        // straight from the resource id.
                        if (clubLogoImageName.contains(".gif")) {
                            Glide
                                .with(binding.root.context)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .load(id)
                                .into(binding.mcItemLogoIv)
                        } else {
                            binding.mcItemLogoIv.setImageResource(id)
                        }
                    }
                } ?: binding.mcItemLogoIv.run { visibility = View.GONE }

                // configure live date
                if (configNonNull.enableLiveDate == true) {
                    binding.mcItemTimerTv.visibility = View.VISIBLE
                    binding.mcItemTimerTv.setTextSizeMultiplierWithCustomFont(FontType.REGULAR, 16f)
                    // ticks every second to show the current date and time
                    liveDateTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.mcItemTimerTv.text = dateFormatter.format(Date())
                        }

                        override fun onFinish() {}
                    }.also { it.start() }
                } else {
                    binding.mcItemTimerTv.visibility = View.GONE
                }
            }
        }

        /**
         * Clearing the field means a second call does nothing more.
         */
        fun onDestroy() {
            liveDateTimer?.cancel()
            liveDateTimer = null
        }
    }

    /**
     * Every holder created, so adapter onDestroy stops each one's live-date timer.
     */
    private val viewHolders = ArrayList<ViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MembershipCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Registered here so that onDestroy also reaches holders the RecyclerView has since
        // recycled.
        return ViewHolder(binding, config).also { viewHolders.add(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes the current list, which refresh may have replaced since the last
        // bind.
        val membershipCard = membershipCards[position]

        //set avatar
        membershipCard.avatarPath?.let { avatarPath ->
            Glide
                .with(holder.itemView.context)
                .load(avatarPath)
                .placeholder(R.drawable.user_profile_icon)
                .error(R.drawable.user_profile_icon)
                .into(holder.binding.mcItemTopIv)
        } ?: holder.binding.mcItemTopIv.setImageResource(R.drawable.user_profile_icon)

        // set name
        holder.binding.mcMemberName.text = membershipCard.fullName

        // set barcode
        membershipCard.barcode?.let { barcode ->
            holder.binding.mcMemberIdTv.let { view ->
                view.text = barcode.identifier
                view.visibility = View.VISIBLE
            }
            holder.binding.mcBarcodeIv.let { view ->
                view.setImageBitmap(barcode.bitmap)
                view.visibility = View.VISIBLE
            }
        } ?: run {
            holder.binding.mcBarcodeIv.visibility = View.GONE
            holder.binding.mcMemberIdTv.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = membershipCards.size

    fun refresh(membershipCards: ArrayList<MembershipCard>?) {
        // A null list is ignored and the current cards stay; otherwise the list reference is
        // replaced and every item is rebound.
        membershipCards?.let {
            this.membershipCards = it
            notifyDataSetChanged()
        }
    }

    /**
     * Stops the live clock of every holder this adapter has ever created.
     */
    fun onDestroy() {
        viewHolders.forEach { it.onDestroy() }
    }
}
